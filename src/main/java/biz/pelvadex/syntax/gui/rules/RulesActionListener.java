package biz.pelvadex.syntax.gui.rules;

import biz.pelvadex.syntax.gui.SyntaxDirector;
import biz.pelvadex.syntax.gui.SyntaxMenuItem;
import biz.pelvadex.syntax.gui.SyntaxMessage;
import biz.pelvadex.syntax.gui.UserExitException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Class RulesActionListener.
 */
public class RulesActionListener implements ActionListener {

	private SyntaxDirector director;
	private SyntaxMenuItem item;

	/**
	 * Instantiates a new rules action listener.
	 *
	 * @param director the director
	 * @param item the item
	 */
	public RulesActionListener(SyntaxDirector director, SyntaxMenuItem item) {
		this.director = director;
		this.item = item;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// The menu item is updated only when chooseRules returns normally.
		try {
			String value = director.chooseRules();
			item.setValue(value);
		} catch (UserExitException e) {
			// do nothing
		} catch (Exception e1) {
			// Any other failure is reported to the user through its message instead of
			// propagating.
			SyntaxMessage.showMessage(e1.getMessage());
		}
	}

}
