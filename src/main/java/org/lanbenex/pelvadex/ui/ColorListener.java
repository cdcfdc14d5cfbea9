package org.lanbenex.pelvadex.ui;

import java.awt.Color;

/**
 * Associate a color in order to obtain it on demand
 */
public interface ColorListener {

	/**
	 * Obtain the current color
	 * @return		The current color associated by the implementation
	 */
	Color getColor();
	/**
	 * Set the new color
	 * @param color		The new color to be assigned
	 */
	void setColor(Color color);
}
