package biz.pelvadex.syntax.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * attiva la finestra di selezione del dizionario.
 * 
 */
public class DictionaryActionListener implements ActionListener {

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

	public DictionaryActionListener(SyntaxDirector syntax, SyntaxMenuItem item) {
		this.director = syntax;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A cancel is ignored and any other exception shows its message without changing the menu
		// item.
		try {
			String value = director.chooseDictionary();
			item.setValue(value);
		} catch (UserExitException u) {
		} catch (Exception exc) {
			SyntaxMessage.showMessage(exc.getMessage());
		}
	}
}
