package org.lanbenex.pelvadex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Show a color chooser by clicking on a color button. This listener change
 * automatically the color.
 */
public class ColorButtonListener implements ActionListener {

	private ColorListener colorListener;
	private AlphaColorChooser chooser;
	private AlphaColorChooserPanel panel;
	
	/**
	 * Initialize the listener 
	 * @param colorListener		The color listener, which will be changed automatically
	 * 		if the user clicks OK button.
	 */
	public ColorButtonListener(ColorListener colorListener) {
		this.colorListener = colorListener;
		panel = new AlphaColorChooserPanel();
		chooser = new AlphaColorChooser(panel);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The dialog is modal, so setup returns only after the user closes it, and the panel color
		// read next is the result.
		chooser.setup(colorListener.getColor());
		// After a cancel the panel keeps the color given in setup, so the listener gets its own
		// color back.
		colorListener.setColor(panel.getColor());
	}

	/**
	 * Dispose the dialog window
	 */
	public void dispose() {
		chooser.dispose();
	}
}
