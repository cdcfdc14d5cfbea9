/*
 * Writes rows by wrapping each value in the delimiter string, writing null as empty, joining
 * values with the separator and ending each row with NewLine.NEW_LINE. The defaults are a double
 * quote and a comma. setWriter or setFile must be called before writeRow.
 */
package org.lanbenex.pelvadex.csv;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.lanbenex.pelvadex.text.NewLine;

public class CsvWriter {

	private Writer writer;
	private String delimiter;
	private String separator;

	public CsvWriter() {
		this("\"", ",");
	}

	public CsvWriter(String delimiter, String separator) {
		setDelimiter(delimiter);
		setSeparator(separator);
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public void setWriter(Writer writer) {
		this.writer = writer;
	}

	public void setFile(File file) throws IOException {
		writer = new FileWriter(file);
	}

	public void writeRow(String[] row) throws IOException {
		for (int i = 0; i < row.length; i++) {
			// Values go out unchanged between the delimiters; with the defaults, row {a, null}
			// becomes "a","" followed by the newline.
			writer.write(delimiter + (row[i] == null ? "" : row[i]) + delimiter);
			// Puts the separator after every value except the last.
			if (row.length - i > 1) {
				writer.write(separator);
			}
		}
		writer.write(NewLine.NEW_LINE);
	}

	public void close() throws IOException {
		writer.close();
	}

}
