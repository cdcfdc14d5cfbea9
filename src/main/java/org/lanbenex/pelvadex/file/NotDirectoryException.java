package org.lanbenex.pelvadex.file;

import java.io.File;

import org.lanbenex.pelvadex.exceptions.KeyException;

/**
 * eccezione lanciata quando un file atteso come directory non lo è.
 * 
 *
 */
public class NotDirectoryException extends Exception implements KeyException {

	private static final long serialVersionUID = 1L;
	private final String key;

	/**
	 * crea l'eccezione.
	 * 
	 * @param key	chiave messaggio di errore
	 * @param file	il file che non è una directory
	 */
	public NotDirectoryException(String key, File file) {
		// file must not be null. The message is the key, ": " and the absolute path; getKey
		// returns the key alone.
		super(key + ": " + file.getAbsolutePath());
		this.key = key;
	}

	@Override
	public String getKey() {
		return this.key;
	}

}
