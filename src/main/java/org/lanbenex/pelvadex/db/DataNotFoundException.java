/*
 * Not-found error carrying a key held as text and an id. Int keys go through String.valueOf, a
 * missing id defaults to -1, and the one-argument form passes a null key.
 */
package org.lanbenex.pelvadex.db;

import org.lanbenex.pelvadex.exceptions.BasicKeyException;

public class DataNotFoundException extends BasicKeyException {

	private static final long serialVersionUID = 1L;

	public DataNotFoundException(String message, String key, int id) {
		super(message, key, id);
	}

	public DataNotFoundException(String message, int key, int id) {
		this(message, String.valueOf(key), id);
	}

	public DataNotFoundException(String message, String key) {
		this(message, key, -1);
	}

	public DataNotFoundException(String message, int key) {
		this(message, String.valueOf(key));
	}

	public DataNotFoundException(String message) {
		this(message, null);
	}

}
