package org.lanbenex.pelvadex.exceptions;

/**
 * eccezione generica relativa ai dati, con un codice di errore opzionale.
 *
 */
public class DataException extends Exception implements SimpleException {

	private static final long serialVersionUID = 1L;

	/**
	 * -1 stands for no code. An explicit -1 cannot be told apart from a missing one.
	 */
	private final int code;

	/**
	 * crea l'eccezione con il solo messaggio; il codice di errore vale -1.
	 * 
	 * @param message	messaggio di errore
	 */
	public DataException(String message) {
		this(message, -1);
	}

	/**
	 * crea l'eccezione.
	 * 
	 * @param message	messaggio di errore
	 * @param code		codice di errore
	 */
	public DataException(String message, int code) {
		super(message);
		this.code = code;
	}

	/**
	 * restituisce il codice di errore.
	 * 
	 * @return	il codice di errore, -1 se non indicato
	 */
	public int getCode() {
		return this.code;
	}

}
