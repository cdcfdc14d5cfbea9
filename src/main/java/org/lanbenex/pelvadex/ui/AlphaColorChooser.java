/*
 * Puts a colour panel inside a modal dialog of 600 by 600 pixels, so showing it blocks the caller
 * until the dialog closes.
 */
package org.lanbenex.pelvadex.ui;

import java.awt.Color;

import org.lanbenex.pelvadex.ui.panel.DefaultPanel;
import org.lanbenex.pelvadex.ui.window.dialog.DefaultDialog;

public class AlphaColorChooser extends DefaultDialog<DefaultPanel<Color>, Color> {

	private static final long serialVersionUID = 1L;
	
	public AlphaColorChooser(DefaultPanel<Color> panel) {
		super(panel);
		setModal(true);
		setSize(600, 600);
	}	
}
