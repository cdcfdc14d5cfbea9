package biz.pelvadex.syntax.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.BackingStoreException;

/**
 * attiva la finestra di selezione dei dati.
 * 
 *
 */
public class DataFolderActionListener implements ActionListener {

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

	public DataFolderActionListener(SyntaxDirector syntax, SyntaxMenuItem item) {
		this.director = syntax;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A cancel is ignored and a preferences failure is shown; the item changes only after a
		// successful choice.
		try {
			String value = director.chooseDataFolder();
			item.setValue(value);
		} catch (BackingStoreException exc) {
			SyntaxMessage.showMessage(exc.toString());
		} catch (UserExitException u) {
		}
	}
}
