package org.lanbenex.pelvadex.exceptions;

import java.util.ArrayList;
import java.util.List;

/**
 * una basic key exception è un'eccezione che concentra in sé eccezioni che non
 * dispongono di ulteriori parametri associati alla mera chiave messaggio.
 * 
 *
 */
public class BasicKeyException extends DataException implements KeyException {

	private static final long serialVersionUID = 1L;
	
	protected final String key;

	/**
	 * inizializza la classe.
	 * 
	 * @param message messaggio di errore
	 * @param key chiave bundle messaggio di errore
	 * @param error codice di errore
	 */
	public BasicKeyException(String message, String key, int error) {
		super(message, error);
		// The key is final and set once here; getKey and getParams both read it, so they can never
		// disagree.
		this.key = key;
	}

	/* (non-Javadoc)
	 * @see org.lanbenex.pelvadex.exceptions.KeyException#getKey()
	 */
	@Override
	public String getKey() {
		return this.key;
	}

	/**
	 * restituisce i parametri del messaggio, ovvero la sola chiave.
	 * 
	 * @return	la lista contenente la chiave
	 */
	public List<String> getParams() {
		// A fresh list is built on every call, so callers may modify it without touching this
		// exception; it always holds exactly one element, the key, even when the key is null.
		List<String> params = new ArrayList<>();
		params.add(this.key);
		return params;
	}

}
