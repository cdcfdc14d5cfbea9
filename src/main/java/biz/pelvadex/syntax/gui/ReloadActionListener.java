/*
 * Reloads the preferences when its action fires.
 */
package biz.pelvadex.syntax.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ReloadActionListener implements ActionListener {

	private SyntaxDirector director;

	public ReloadActionListener(SyntaxDirector director) {
		this.director = director;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		try {
			this.director.reloadPreferences();
		} catch (UserExitException e) {
		} catch (Exception exc) {
			exc.printStackTrace();
			String message = exc.toString();
			SyntaxMessage.showMessage(message);
			System.exit(0);
		}
	}
}
