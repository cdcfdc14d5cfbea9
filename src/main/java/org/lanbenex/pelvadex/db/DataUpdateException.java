/*
 * Update error that holds a string key and passes an id to DataException. Constructors default the
 * id to -1 and the key to null.
 */
package org.lanbenex.pelvadex.db;

import org.lanbenex.pelvadex.exceptions.DataException;
import org.lanbenex.pelvadex.exceptions.KeyException;

public class DataUpdateException extends DataException implements KeyException {

	private static final long serialVersionUID = 1L;
	private final String key;

	public DataUpdateException(String message, String key, int id) {
		super(message, id);
		this.key = key;
	}

	public DataUpdateException(String message, String key) {
		this(message, key, -1);
	}

	public DataUpdateException(String message, int key) {
		this(message, String.valueOf(key));
	}

	public DataUpdateException(String message) {
		this(message, null);
	}

	/**
	 * Keeps only the message of exc, not exc itself as the cause.
	 */
	public DataUpdateException(Exception exc) {
		this(exc.getMessage());
	}

	@Override
	public String getKey() {
		return key;
	}

}
