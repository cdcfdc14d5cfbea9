/*
 * DataException subclass that passes only a message to DataException.
 */
package org.lanbenex.pelvadex.db;

import org.lanbenex.pelvadex.exceptions.DataException;

public class NotDeletableException extends DataException {

	private static final long serialVersionUID = 1L;

	public NotDeletableException(String message) {
		super(message);
	}

}
