/*
 * A horizontal toolbar that cannot float and keeps its own list of buttons so that one of them can
 * be shown as pressed. setSelected gives the pressed button a black border and selected state, and
 * every other listed button a light grey border. createButton sets up a button the caller
 * supplies, with icons from the class path. Buttons must go through add(T) to be listed.
 */
package org.lanbenex.pelvadex.ui;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.lanbenex.pelvadex.tools.InvalidPathException;

public abstract class DefaultToolBar<T extends JButton> extends JToolBar {
	
	private static final long serialVersionUID = 1L;
	private LineBorder selectBorder;
	private LineBorder unselectBorder;
	private ArrayList<T> buttons;
	
	public DefaultToolBar() {		
		super(SwingConstants.HORIZONTAL);
		setFloatable(false);
		selectBorder = new LineBorder(Color.BLACK);
		unselectBorder = new LineBorder(Color.LIGHT_GRAY);
		buttons = new ArrayList<T>();
	}
	
	/**
	 * The button goes into both the tracking list and the Swing container. A button added any
	 * other way is never restyled by setSelected.
	 */
	public void add(T button) {
		buttons.add(button);
		super.add(button);
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public List<T> getButtons() {
		return buttons;
	}
	
	public T createButton(String selectedIconName, String unselectedIconName, 
			String shortenedString, ActionListener actionListener, 
			String toolTipString, T button) throws InvalidPathException {
		// Icons resolve as "icons/" plus the name plus ".png" through this class's loader. For
		// example, "save" becomes "icons/save.png".
		String iconLocation = "icons/";
		ClassLoader loader = this.getClass().getClassLoader();
		Icon unselectedIcon = UITools.createImageIcon(loader, 
				iconLocation + unselectedIconName + ".png");
		Icon selectedIcon = UITools.createImageIcon(loader, 
				iconLocation + selectedIconName + ".png"); 
		button.setIcon(unselectedIcon);
		button.setSelectedIcon(selectedIcon);
		// If the unselected icon is narrower than 10 pixels, the shortened text is shown as a
		// fallback label.
		if (unselectedIcon.getIconWidth() < 10) button.setText(shortenedString);
		button.setOpaque(false);
		button.addActionListener(actionListener);
		button.setToolTipText(toolTipString);
		return button; 
	}
	
	private void setSelected(T button, boolean selected) {
		button.setBorder(selected ? selectBorder : unselectBorder);
		button.setSelected(selected);
	}

	public void setSelected(T pressedButton) {
		for (T button : getButtons()) {
			// Buttons are compared by identity, so a button not in the list, or null, leaves every
			// button unselected.
			setSelected(button, button == pressedButton);
		}
	}
	
}
