package org.lanbenex.pelvadex.exceptions;

/**
 * errore irreversibile.
 * 
 *
 */
public class UnrecoverableException extends Exception {

	private static final long serialVersionUID = 1L;
	
	/**
	 * inizializza l'eccezione con l'eccezione che l'ha causata.
	 * 
	 * @param e	l'eccezione che ha causato l'errore irreversibile
	 */
	public UnrecoverableException(Exception e) {
		// Wrapping keeps the original exception as the cause, so its stack trace is preserved for
		// logging.
		super(e);
	}

	/**
	 * inizializza l'eccezione con il messaggio associato all'errore.
	 * 
	 * @param mess	il messaggio di errore
	 */
	public UnrecoverableException(String mess) {
		super(mess);
	}

}
