/*
 * Window of 300 by 200 pixels placed at screen position 520, 100, holding the PropertyChooser it
 * is given.
 */
package biz.pelvadex.syntax.gui.properties;

import javax.swing.JFrame;

public class PropertyChooserFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public PropertyChooserFrame(PropertyChooser propertyChooser) {
		super();
		this.setTitle("Properties");
		this.setSize(300, 200);
		this.setLocation(520, 100);
		this.add(propertyChooser);
	}

}
