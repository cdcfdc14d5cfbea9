package org.lanbenex.pelvadex.ui;

import java.awt.Color;

/**
 * Contain some static objects for colors
 */
public class ColorHelper {
	
	/**
	 * Private, so the class is not instantiated.
	 */
	private ColorHelper() {}
	
	/** The null color, that is a color without RGB and alpha */
	public static final Color NULL_COLOR = new Color(0, 0, 0, 0);
}
