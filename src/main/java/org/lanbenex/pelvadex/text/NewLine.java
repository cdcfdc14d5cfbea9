/*
 * Holds the platform line separator, read once from system properties when the class loads.
 */
package org.lanbenex.pelvadex.text;

public class NewLine {

	private NewLine() {
	}
	
	public static final String NEW_LINE = System.getProperty("line.separator");
	
}
