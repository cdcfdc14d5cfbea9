package biz.pelvadex.syntax.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * attiva la finestra di selezione delle eredità.
 * 
 */
 public class InheritanceActionListener implements ActionListener {

	private SyntaxDirector director;
	private SyntaxMenuItem item;

	/**
	 * costruisce per un syntax.
	 * 
	 * @param syntax
	 *            l'oggetto syntax
	 * @param item
	 *            l'elemento di menu
	 */

	public InheritanceActionListener(SyntaxDirector syntax, SyntaxMenuItem item) {
		this.director = syntax;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			String value = director.chooseInheritance();
			item.setValue(value);
		} catch (UserExitException u) {
		} catch (Exception exc) {
			SyntaxMessage.showMessage(exc.getMessage());
		}
	}
}
