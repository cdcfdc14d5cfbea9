package org.lanbenex.pelvadex.file;

/**
 * eccezione di errore formato dati all'interno del file.
 * 
 *
 */
public class InvalidFileFormat extends Exception {
	
	private static final long serialVersionUID = 1L;
	private int lineNumber;
	private String value;
	private String agent;

	/**
	 * crea l'eccezione con messaggio.
	 * 
	 * @param message	il messaggio da associare
	 */
	public InvalidFileFormat(String message) {
		super(message);
	}

	/**
	 * crea l'eccezione a partire dall'eccezione origine.
	 * 
	 * @param e	eccezione che ha determinato la creazione di quella in uscita
	 */
	public InvalidFileFormat(Exception e) {
		super(e);
	}
	
	/**
	 * crea l'eccezione a partire dall'eccezione origine.
	 * 
	 * @param e	eccezione che ha determinato la creazione di quella in uscita
	 * @param value	il valore che ha causato l'errore
	 */
	public InvalidFileFormat(Exception e, String value) {
		super(e);
		setValue(value);
	}

	/**
	 * crea l'eccezione a partire dagli input.
	 * 
	 * @param message	 messaggio di errore
	 * @param value		 il valore che ha causato l'errore di parsificazione
	 */
	public InvalidFileFormat(String message, String value) {
		this(message);
		setValue(value);
	}

	/**
	 * crea l'eccezione a partire dagli input.
	 * 
	 * @param message	 messaggio di errore
	 * @param e 		 l'eccezione che ha causato l'eccezione
	 */
	public InvalidFileFormat(String message, Exception e) {
		super(message, e);
	}

	/**
	 * definisce il valore che rappresenta l'errore.
	 * 
	 * @param value	una stringa indicativa del valore
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * recupera il valore che ha causato l'errore del formato dati.
	 * 
	 * @return	il valore errato
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * indica il numero della riga in oggetto.
	 * 
	 * @param lineNumber	il numero di riga
	 */
	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	/**
	 * recupera la linea relativa al <code>lineNumber</code>.
	 * 
	 * @return 	il numero della linea all'interno del quale è stato scoperto il
	 * 			valore in oggetto.
	 */
	public int getLineNumber() {
		return this.lineNumber;
	}

	@Override
	public String toString() {
		// Gives, for example, "bad date (31/02) at line 7 [by parser]"; the line defaults to 0
		// when setLineNumber was never called.
		return getMessage() + 
				(this.value == null?"":(" (" + this.value + ")")) + 
				" at line " + this.lineNumber +
				(this.agent == null?"":(" [by " + this.agent + "]"));
	}

	public void setAgent(String agent) {
		// The agent is shown in toString only when it is not null.
		this.agent = agent;
	}
	
	public String getAgent() {
		return this.agent;
	}
	
}
