/*
 * Forwards any action event to Syntax.undo, ignoring the event's details.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.Syntax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UndoActionListener implements ActionListener {

	private Syntax syntax;

	public UndoActionListener(Syntax syntax) {
		this.syntax = syntax;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		syntax.undo();
	}

}
