package biz.pelvadex.syntax.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * attiva la finestra di selezione delle categorie.
 * 
 */
public class CategoriesActionListener implements ActionListener {

	private SyntaxMenuItem item;
	private SyntaxDirector director;

	/**
	 * costruttore.
	 * 
	 * @param syntax
	 *            l'oggetto syntax
	 * @param item
	 *            la voce di menu
	 */
	public CategoriesActionListener(SyntaxDirector syntax, SyntaxMenuItem item) {
		this.director = syntax;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A UserExitException means the user cancelled and is ignored; any other failure is shown
		// with its message and the menu item keeps its old value.
		try {
			String value = director.chooseCategories();
			// The item is updated only after a value has been chosen.
			item.setValue(value);
		} catch (UserExitException exc) {
		} catch (Exception exc) {
			String message = exc.getMessage();
			SyntaxMessage.showMessage(message);
		}
		
	}
}
