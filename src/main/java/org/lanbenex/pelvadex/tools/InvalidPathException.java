/*
 * Checked exception that carries the given path as its message.
 */
package org.lanbenex.pelvadex.tools;

public class InvalidPathException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidPathException(String path) {
		super(path);
	}

}
