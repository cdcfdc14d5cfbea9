package org.lanbenex.pelvadex.exceptions;

/**
 * Interfaccia da derivare per una generica eccezione.
 * 
 * Questa interfaccia deve essere derivata da tutte le eccezioni, considerandola
 * come interfaccia da utilizzare nei log di sistema.
 * 
 *
 */
public interface SimpleException {
	
	/**
	 * restituisce il messaggio associato con l'eccezione.
	 * 
	 * @return	il relativo messaggio
	 */
	public abstract String getMessage();
}
