package org.lanbenex.pelvadex.exceptions;

/**
 * l'eccezione da lanciare in caso di valori invalidi.
 *
 */
public class IllegalValueException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers need not declare it; the message is the only data carried.
	 */
	public IllegalValueException(String mess) {
		super(mess);
	}

}
