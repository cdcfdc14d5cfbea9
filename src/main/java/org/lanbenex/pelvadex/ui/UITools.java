package org.lanbenex.pelvadex.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;

import org.lanbenex.pelvadex.tools.InvalidPathException;

/**
 * Static helpers for building user interfaces.
 */
public class UITools {

	/**
	 * Private, so the class is not instantiated.
	 */
	private UITools() {}

	/**
	 * Add a component to a container laid out by a GridBagLayout
	 * @param container		The container, whose layout must be a GridBagLayout
	 * @param component		The component to be added
	 * @param gridx			The column of the cell
	 * @param gridy			The row of the cell
	 * @param gridwidth		The number of columns taken
	 * @param gridheight	The number of rows taken
	 * @param weightx		The horizontal weight
	 * @param weighty		The vertical weight
	 * @param fill			The GridBagConstraints fill
	 * @param inset			The space in pixels left on every side
	 */
	public static void addComponent(Container container, Component component, 
			int gridx, int gridy, int gridwidth, int gridheight, 
			int weightx, int weighty, int fill, int inset) {
		// Fresh constraints on each call, so no setting carries over to the next component.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		// The int weights become doubles, so only whole-number weights can be given.
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.fill = fill;
		// The same inset on all four sides.
		constraints.insets = new Insets(inset, inset, inset, inset);
		// Under any other layout manager these constraints do not place the component in a grid
		// cell.
		container.add(component, constraints);
	}

	/**
	 * Create an icon from an image on the class path
	 * @param classLoader	The class loader to search the image with
	 * @param path			The path of the image in the class path
	 * @return				The icon, never null
	 * @throws InvalidPathException		If the class path holds no such image
	 */
	public static ImageIcon createImageIcon(ClassLoader classLoader, String path) 
			throws InvalidPathException {
		// A ClassLoader resource name has no leading "/".
		URL url = classLoader.getResource(path);
		if (url == null) {
			// Fails here, so callers never get a null icon.
			throw new InvalidPathException(path);
		}
		return new ImageIcon(url);
	}
}
