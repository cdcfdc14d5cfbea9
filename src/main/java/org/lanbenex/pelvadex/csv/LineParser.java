/*
 * Splits one line into field strings at the given separator character.
 */
package org.lanbenex.pelvadex.csv;

public interface LineParser {

	String[] parse(String nextLine, char sep);

}
