/*
 * CsvReader whose existing close method satisfies AutoCloseable, so it fits try-with-resources.
 */
package org.lanbenex.pelvadex.csv;

public class CsvReaderCloseable extends CsvReader implements AutoCloseable {

	public CsvReaderCloseable() {
		super();
	}

	public CsvReaderCloseable(String delimiter) {
		super(delimiter);
	}

}
