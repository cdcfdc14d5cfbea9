/*
 * Reads a character stream one line ahead and turns each line into a row of fields. setReader,
 * reached through setFile and setInputStream, closes any earlier reader, wraps the new one and
 * reads the first line into nextLine. getNextRow then parses that buffered line with the
 * LineParser and reads the following line, so hasNext only checks the lookahead. The Iterator
 * methods wrap getNextRow. A setter must run before getNextRow, since bufferedReader starts null.
 * Defaults are a comma, CsvLineParser and UTF-8.
 */
package org.lanbenex.pelvadex.csv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class CsvReader implements Iterator<String[]> {

	public static final String COMMA_DELIMITER = ",";
	public static final String UTF8 = "UTF-8";
	public static final String ISO_8859_1 = "iso-8859-1";
	private BufferedReader bufferedReader;
	private String delimiter;
	/**
	 * Counts getNextRow calls since the last setReader, including the call that finds the end of
	 * input.
	 */
	private int lineNumber;
	/**
	 * Lookahead line, null once the input is exhausted.
	 */
	private String nextLine;
	private LineParser parser;

	public CsvReader() {
		this(COMMA_DELIMITER);
	}

	public CsvReader(String delimiter) {
		this(delimiter, new CsvLineParser());
	}

	public CsvReader(String delimiter, LineParser lineParser) {
		setDelimiter(delimiter);
		lineNumber = 0;
		parser = lineParser;
	}

	/**
	 * Permette di fornire un oggetto {@link LineParser} che controlla la
	 * tokenizzazione di una riga.
	 * 
	 * @param lineParser
	 *            l'oggetto per tokenizzare la riga in un array di stringhe
	 */
	public void setLineParser(LineParser lineParser) {
		parser = lineParser;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public void setFile(String fileName) throws IOException {
		setFile(new File(fileName));
	}

	public void setFile(File file) throws IOException {
		setFile(file, UTF8);
	}

	public void setFile(File file, String charset) throws IOException {
		InputStream is = new FileInputStream(file);
		setInputStream(charset, is);
	}

	public void setInputStream(InputStream is) throws UnsupportedEncodingException, IOException {
		setInputStream(UTF8, is);
	}

	public void setInputStream(String charset, InputStream is) throws UnsupportedEncodingException, IOException {
		InputStreamReader reader = new InputStreamReader(is, charset);
		setReader(reader);
	}

	/**
	 * bufferedReader is null until a reader has been set, hence the guard.
	 */
	public void close() throws IOException {
		if (bufferedReader != null) {
			bufferedReader.close();
		}
	}

	public void setReader(Reader reader) throws IOException {
		close();
		bufferedReader = new BufferedReader(reader);
		lineNumber = 0;
		// Reading ahead here lets hasNext answer before any row has been fetched.
		nextLine = readLine();
	}

	public String[] getNextRow() throws IOException {
		return getNextRow(false);
	}

	public String[] getNextRow(boolean autoDelimiter) throws IOException {
		String[] result = null;
		lineNumber++;
		if (nextLine == null) {
			// At end of input the reader is closed and null is returned; each later call closes it
			// again.
			bufferedReader.close();
		} else {
			if (autoDelimiter)
				delimiter = checkSeparator();

			// Only the delimiter's first character reaches the parser.
			result = parser.parse(nextLine, delimiter.charAt(0));

			// Prendi la riga successiva
			nextLine = readLine();
		}

		return result;
	}

	private String checkSeparator() {
		// Semicolon wins only with strictly more pieces, so ties go to comma: "a;b,c" gives 2
		// against 2, hence ",". split drops trailing empty pieces, so "a;b;;" counts as 2.
		String[] puntoEVirgola = nextLine.split(";");
		String[] virgola = nextLine.split(",");
		return (puntoEVirgola.length > virgola.length) ? ";" : ",";
	}

	public void skipRow() throws IOException {
		getNextRow();
	}

	/**
	 * Protected, so a subclass can change how each line is fetched.
	 */
	protected String readLine() throws IOException {
		return bufferedReader.readLine();
	}

	public int getLineNumber() {
		return lineNumber;
	}

	@Override
	public boolean hasNext() {
		if (nextLine != null)
			return true;
		else
			return false;
	}

	@Override
	public String[] next() {
		String[] result;
		try {
			result = getNextRow();
			// getNextRow returns null only at end of input.
			if (result == null) {
				throw new NoSuchElementException();
			}
		} catch (IOException e) {
			throw new CsvReaderException(e);
		}
		return result;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();

	}

}
