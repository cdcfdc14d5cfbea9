package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.Syntax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * chiude l'applicazione.
 * 
 *
 */
public class CloseActionListener implements ActionListener {

	private Syntax syntax;

	/**
	 * costruisce per un syntax.
	 * 
	 * @param syntax
	 *            l'oggetto tree
	 */
	public CloseActionListener(Syntax syntax) {
		this.syntax = syntax;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Closing is left to the syntax object; this listener holds no state of its own.
		syntax.close();
	}
}
