package org.lanbenex.pelvadex.exceptions;

/**
 * l'eccezione lanciata quando la classe validatore non è in grado di gestire
 * il valore trovato all'interno del file in validazione.
 * 
 *
 */
public class ValueNotHandledException extends DataException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * crea l'eccezione.
	 * 
	 * @param mess	messaggio di errore
	 * @param row	codice di errore
	 */
	public ValueNotHandledException(String mess, int row) {
		// The second argument is passed to DataException as its code, so the row number ends up
		// where other subclasses keep an error code.
		super(mess, row);
	}

}
