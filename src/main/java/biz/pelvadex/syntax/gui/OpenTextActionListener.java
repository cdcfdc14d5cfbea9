package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.Syntax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * apre il testo testuale del syntax.
 * 
 *
 */
public class OpenTextActionListener implements ActionListener {

	private Syntax syntax;

	/**
	 * costruisce per un syntax.
	 * 
	 * @param syntax
	 *            l'oggetto syntax
	 */
	public OpenTextActionListener(Syntax syntax) {
		this.syntax = syntax;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Opening the text is done entirely by the syntax object.
		syntax.openText();
	}
}
