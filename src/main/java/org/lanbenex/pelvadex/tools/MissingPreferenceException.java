/*
 * Checked exception that carries the given string as its message.
 */
package org.lanbenex.pelvadex.tools;

public class MissingPreferenceException extends Exception {

	private static final long serialVersionUID = 1L;

	public MissingPreferenceException(String pref) {
		super(pref);
	}

}
