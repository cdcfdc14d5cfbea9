package org.lanbenex.pelvadex.exceptions;

/**
 * rappresenta un errore di validazione causato dalla trovata di un valore
 * illegale all'interno di un file.
 * 
 *
 */
public class InvalidValueException extends Exception {

	private static final long serialVersionUID = 1L;
	private final String value;
	private final int nRiga;

	/**
	 * crea l'eccezione senza nessun parametro se non quello relativo al messaggio.
	 * 
	 * @param mess messaggio da associare all'errore
	 */
	public InvalidValueException(String mess) {
		// With no value and row, getValue returns null and getnRiga returns 0, which callers
		// cannot tell apart from a real row 0.
		this(mess, null, 0);
	}

	/**
	 * crea un'eccezione.
	 * 
	 * @param mess	messaggio di errore
	 * @param value	valore trovato
	 * @param row	riga relativa all'errore
	 */
	public InvalidValueException(String mess, int value, int row) {
		// The int value is stored as its decimal text, e.g. 42 becomes "42", so getValue always
		// returns a String.
		this(mess, String.valueOf(value), row);
	}

	/**
	 * crea un'eccezione.
	 * 
	 * @param mess	messaggio di errore
	 * @param value	valore trovato
	 * @param row	riga relativa all'errore
	 */
	public InvalidValueException(String mess, String value, int row) {
		super(mess);
		this.value = value;
		this.nRiga = row;
	}

	/**
	 * effettua il recupero del valore che ha causato l'errore.
	 * 
	 * @return		valore che ha causato l'errore
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * effettua il recupero del numero di riga in cui è collocato il valore errato.
	 * 
	 * @return	numero riga
	 */
	public int getnRiga() {
		return this.nRiga;
	}
}
