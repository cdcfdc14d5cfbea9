package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.Syntax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * apre l'xml sottostante.
 * 
 *
 */
public class OpenXmlActionListener implements ActionListener {

	private Syntax syntax;

	/**
	 * costruisce per un syntax.
	 * 
	 * @param syntax
	 *            l'oggetto syntax
	 */
	public OpenXmlActionListener(Syntax syntax) {
		this.syntax = syntax;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Opening the xml is done entirely by the syntax object.
		syntax.openXml();
	}

}
