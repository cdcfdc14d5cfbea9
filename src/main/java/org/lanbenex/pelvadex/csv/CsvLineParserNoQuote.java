/*
 * Splits a line at every separator character with no quote handling, trimming each field; a
 * trailing separator yields a final empty field, and an empty line yields one empty field.
 */
package org.lanbenex.pelvadex.csv;

import java.util.ArrayList;
import java.util.List;

public class CsvLineParserNoQuote implements LineParser {

	@Override
	public String[] parse(String nextLine, char sep) {
		int start = 0;
		List<String> tokens = new ArrayList<String>();
		int len = nextLine.length();
		for (int i = 0; i < len; i++) {
			char c = nextLine.charAt(i);
			if (c == sep) {
				String element = nextLine.substring(start, i);
				element = element.trim();
				tokens.add(element);
				start = i + 1;
			}
		}
		if (start <= len) {
			String element = nextLine.substring(start);
			element = element.trim();
			tokens.add(element);
		}
		return tokens.toArray(new String[1]);
	}

}
