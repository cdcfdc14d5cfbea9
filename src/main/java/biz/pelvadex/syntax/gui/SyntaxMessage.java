/*
 * Shows a warning dialog titled "attention" with no parent window.
 */
package biz.pelvadex.syntax.gui;

import javax.swing.JOptionPane;

public class SyntaxMessage {

	public static void showMessage(String message) {
		JOptionPane.showMessageDialog(null, message, "attention",
				JOptionPane.WARNING_MESSAGE);
	}

}
