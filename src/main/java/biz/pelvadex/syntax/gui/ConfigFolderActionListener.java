package biz.pelvadex.syntax.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.BackingStoreException;

/**
 * attiva la finestra di selezione della cartella di configurazione.
 * 
 */
public class ConfigFolderActionListener implements ActionListener {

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

    public ConfigFolderActionListener(SyntaxDirector syntax, SyntaxMenuItem item) {
        this.director = syntax;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A cancelled choice is ignored, while a preferences store failure is reported with the
        // exception text and leaves the item unchanged.
        try {
            String value = director.chooseConfigFolder();
            item.setValue(value);
        } catch (BackingStoreException exc) {
            // This uses toString rather than getMessage, so the message includes the exception
            // class.
            SyntaxMessage.showMessage(exc.toString());
        } catch (UserExitException u) {
        }
    }
}
