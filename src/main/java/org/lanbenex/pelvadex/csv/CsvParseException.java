/*
 * Unchecked exception that carries only a message string.
 */
package org.lanbenex.pelvadex.csv;

public class CsvParseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CsvParseException(String errMessage) {
		super(errMessage);
	}

}
