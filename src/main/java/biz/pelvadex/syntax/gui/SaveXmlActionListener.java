/*
 * Calls Syntax.saveXml each time its action fires; it holds no other state.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.Syntax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SaveXmlActionListener implements ActionListener {

	private Syntax syntax;

	public SaveXmlActionListener(Syntax syntax) {
		this.syntax = syntax;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.syntax.saveXml();
	}
}
