package org.lanbenex.pelvadex.exceptions;

/**
 * interfaccia che deve essere implementata dalle eccezioni identificate da una
 * chiave messaggio.
 *
 */
public interface KeyException extends SimpleException {

	/**
	 * restituisce la chiave messaggio di errore.
	 * 
	 * @return	la chiave messaggio di specializzazione dell'errore
	 */
	public abstract String getKey();

}
