/*
 * Unchecked wrapper that CsvReader.next uses to rethrow an IOException as its cause.
 */
package org.lanbenex.pelvadex.csv;

public class CsvReaderException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CsvReaderException(Throwable e) {
		super(e);
	}

}
