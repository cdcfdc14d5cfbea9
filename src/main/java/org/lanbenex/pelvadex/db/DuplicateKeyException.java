/*
 * Data error that can name the duplicated key. The message goes to DataException, and the key,
 * null in the one-argument form, is returned by getKey.
 */
package org.lanbenex.pelvadex.db;

import org.lanbenex.pelvadex.exceptions.DataException;
import org.lanbenex.pelvadex.exceptions.KeyException;

public class DuplicateKeyException extends DataException implements KeyException {

	private static final long serialVersionUID = 1L;
	private final String key;

	public DuplicateKeyException(String message) {
		this(message, null);
	}

	public DuplicateKeyException(String message, String key) {
		super(message);
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}

}
