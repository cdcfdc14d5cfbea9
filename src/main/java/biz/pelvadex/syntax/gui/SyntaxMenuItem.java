/*
 * Menu item whose text shows a fixed label, an optional current value in brackets and optional
 * trailing dots.
 */
package biz.pelvadex.syntax.gui;

import javax.swing.JMenuItem;

public class SyntaxMenuItem extends JMenuItem {

	private static final long serialVersionUID = 1L;
	
	private String label;
	private boolean elipses;

	public SyntaxMenuItem(String label, String value, boolean elipses) {
		this.label = label;
		this.elipses = elipses;
		setValue(value);
	}

	public void setValue(String value) {
		// Example: "Rules", "a.xml" and true give "Rules (a.xml) ..."; a null value drops the
		// brackets.
		setText(label + (value==null ? "" : " (" + value + ")") + (elipses ? " ..." : ""));
	}
}
