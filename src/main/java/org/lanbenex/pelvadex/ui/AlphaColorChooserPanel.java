/*
 * Lets the user pick a colour with transparency by pairing a Swing colour chooser with an alpha
 * slider. Both the chooser's selection model and the slider report to stateChanged, which rebuilds
 * the chooser colour from its own RGB and the slider's alpha. setup loads a starting colour.
 * okAction stores the combined colour for getColor only when the parent's okAction accepts.
 */
package org.lanbenex.pelvadex.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.lanbenex.pelvadex.tools.MessageCatalog;
import org.lanbenex.pelvadex.ui.panel.DefaultPanel;

class AlphaColorChooserPanel extends DefaultPanel<Color> implements ChangeListener {
	
	private static final long serialVersionUID = 1L;
	
	private JColorChooser colorChooser;
	private JSlider slider;
	private Color color;
	
	public AlphaColorChooserPanel() {
		colorChooser = new JColorChooser();
		colorChooser.getSelectionModel().addChangeListener(this);
		setLayout(new GridBagLayout());
		UITools.addComponent(this, colorChooser, 0, 0, 3, 1, 100, 100, 
				GridBagConstraints.BOTH, 2);
		// Alpha runs from 0 to 255 and starts at 0. Major ticks every 85 give labels at 0, 85, 170
		// and 255, and minor ticks every 17 split the range into 15 steps.
		slider = new JSlider(SwingConstants.HORIZONTAL, 0, 255, 0);
		slider.setMajorTickSpacing(85);
		slider.setMinorTickSpacing(17);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		MessageCatalog catalog = new MessageCatalog(getClass().getClassLoader());
		catalog.loadCatalog(getClass().getName());
		slider.setBorder(BorderFactory.createTitledBorder(catalog.translate("alpha")));
		slider.addChangeListener(this);
		UITools.addComponent(this, slider, 0, 1, 3, 1, 100, 1, 
				GridBagConstraints.HORIZONTAL, 2);
	}
	
	@Override
	public void setup(Color color) {
		this.color = color;
		colorChooser.setColor(color);
		// A null colour puts the slider at 1. Because the slider's value changes, stateChanged
		// fires and applies the new alpha to the colour that setColor just set.
		int alpha = color == null ? 1 : color.getAlpha();
		slider.setValue(alpha);
	}
	
	@Override
	public boolean okAction() {
		boolean ok = super.okAction();
		if (ok) {
			// Cancelling leaves the colour from setup unchanged, so getColor still returns the
			// starting colour.
			color = getChooserColor();
		}
		return ok;
	}
	
	public Color getColor() {
		return color;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		colorChooser.setColor(getChooserColor());
	}

	/**
	 * Keeps the chooser's red, green and blue and takes alpha from the slider. For example,
	 * chooser (10, 20, 30, 255) with the slider at 128 gives (10, 20, 30, 128).
	 */
	private Color getChooserColor() {
		Color chooserColor = colorChooser.getColor();
		int red = chooserColor.getRed();
		int green = chooserColor.getGreen();
		int blue = chooserColor.getBlue();
		int alpha = slider.getValue();
		return new Color(red, green, blue, alpha);
	}
}
