package org.lanbenex.pelvadex.csv;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits one line into trimmed fields, where a field that begins with a double quote may contain
 * the separator until its closing quote.
 */
public class CsvLineParser implements LineParser {

	@Override
	public String[] parse(String nextLine, char sep) {
		boolean quoted = false;
		int start = 0;
		List<String> tokens = new ArrayList<String>();
		int len = nextLine.length();
		for (int i = 0; i < len; i++) {
			char c = nextLine.charAt(i);
			// A quote opens a quoted field only as the field's first non-blank character, so a
			// quote in mid-field is kept as text.
			if (c == '"' && !quoted && nextLine.substring(start, i).trim().isEmpty()) {
				quoted = true;
			} else if (c == '"' && quoted && isBlankUntilSeparator(nextLine, i + 1, sep)) {
				// A quote closes the field when only blanks stand between it and the next separator.
				quoted = false;
			} else if (c == sep && !quoted) {
				String element = nextLine.substring(start, i);
				element = element.trim();
				element = cleanQuote(element);
				tokens.add(element);
				start = i + 1;
			}
		}
		// The last field has no trailing separator, so it is taken after the loop. For "a,b,"
		// start equals len and an empty field is added, giving three fields.
		if (start < len) {
			String element = nextLine.substring(start);
			element = element.trim();
			element = cleanQuote(element);
			tokens.add(element);
		} else if (start == len) {
			tokens.add("");
		}
		return tokens.toArray(new String[1]);
	}

	private static boolean isBlankUntilSeparator(String line, int from, char sep) {
		int end = line.indexOf(sep, from);
		return line.substring(from, end < 0 ? line.length() : end).trim().isEmpty();
	}

	/**
	 * Strips one pair of enclosing quotes. A lone quote ("\"") becomes the empty string, and an
	 * empty input stays empty.
	 */
	private static String cleanQuote(String element) {
		String s = "";
		int length = element.length();
		if (length > 0) {
			char ls = element.charAt(length - 1);
			if (element.charAt(0) == '"' && ls == '"') {
				s = element.substring(1, length == 1 ? 1 : length - 1);
			} else {
				s = element;
			}
		}
		return s;
	}

}
