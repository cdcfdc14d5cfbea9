package org.lanbenex.pelvadex.csv;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class CsvTest {

	@Test
	void writtenRowsReadBack() throws Exception {
		StringWriter out = new StringWriter();
		CsvWriter writer = new CsvWriter();
		writer.setWriter(out);
		// The null field and the comma inside a field must both survive the round trip.
		writer.writeRow(new String[] { "id", "name, first", null });
		writer.writeRow(new String[] { "1", "Anna" });
		writer.close();

		try (CsvReaderCloseable reader = new CsvReaderCloseable()) {
			reader.setReader(new StringReader(out.toString()));
			// The null comes back as an empty string.
			assertArrayEquals(new String[] { "id", "name, first", "" }, reader.next());
			assertArrayEquals(new String[] { "1", "Anna" }, reader.next());
			assertFalse(reader.hasNext());
			// Two rows were read, so the line number is 2.
			assertEquals(2, reader.getLineNumber());
			// Past the end next throws, where getNextRow returns null.
			assertThrows(NoSuchElementException.class, reader::next);
		}
	}

	@Test
	void autoDelimiterQuotesAndEmptyFields() throws Exception {
		CsvReader reader = new CsvReader();
		reader.setReader(new StringReader("a;b;c,d\n\"x;y\";z\n\"p,q\",r\nn,o;m\na, \"b\" ,\nq\"uo\"te,\"\"\n"));
		// ";" wins only with more pieces than ","; the choice is kept for rows read without detection
		assertArrayEquals(new String[] { "a", "b", "c,d" }, reader.getNextRow(true));
		assertArrayEquals(new String[] { "x;y", "z" }, reader.getNextRow());
		// "p,q" is quoted, so "," gives two pieces against one for ";".
		assertArrayEquals(new String[] { "p,q", "r" }, reader.getNextRow(true));
		// "n,o;m" splits into two pieces either way, and on a tie "," is chosen.
		assertArrayEquals(new String[] { "n", "o;m" }, reader.getNextRow(true));
		// fields are trimmed, a trailing separator gives an empty field
		assertArrayEquals(new String[] { "a", "b", "" }, reader.getNextRow());
		// a quote in mid-field is text; a lone pair of quotes is an empty field
		assertArrayEquals(new String[] { "q\"uo\"te", "" }, reader.getNextRow());
		assertNull(reader.getNextRow());
	}
}
