/*
 * Checked exception with no message, declared by WordModeManager.getNewWord.
 */
package biz.pelvadex.syntax.gui;

public class UserExitException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserExitException() {
		super();
	}

}
