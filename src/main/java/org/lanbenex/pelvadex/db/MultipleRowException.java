/*
 * DataAccessException built from a message alone, with no query attached.
 */
package org.lanbenex.pelvadex.db;

public class MultipleRowException extends DataAccessException {

	private static final long serialVersionUID = 1L;

	public MultipleRowException(String message) {
		super(message);
	}
}
