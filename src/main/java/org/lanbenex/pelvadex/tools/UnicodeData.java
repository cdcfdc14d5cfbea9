/*
 * Static helpers that describe a string unit by unit. Each entry holds the text unit, its code
 * point as a U+ hex code and its Unicode block name.
 */
package org.lanbenex.pelvadex.tools;

import java.util.ArrayList;
import java.util.List;

public class UnicodeData
{
    private UnicodeData()
    {
    }

    public static String getHexCode(int codePoint)
    {
	String unicode = Integer.toHexString(codePoint);
	// Pads to at least four hex digits: 0x41 gives "U+0041", while 0x1F600 stays "U+1F600".
	while (unicode.length() < 4) {
	    unicode = '0' + unicode;
	}

	return "U+" + unicode;
    }

    public static List<UnicodeChar> getDescriptions(String string)
    {
	List<UnicodeChar> descriptions = new ArrayList<UnicodeChar>();
	int length = string.length();
	for (int index = 0; index < length; index++) {
	    String uChar = string.substring(index, index + 1);

	    // Add String
	    String description = uChar;
	    
	    // Add full Unicode Code
	    int code = string.codePointAt(index);
	    description += " - " + getHexCode(code);

	    // Add Language
	    Character.UnicodeBlock block = Character.UnicodeBlock.of(code);
	    // Unassigned code points have no block and are shown as "unknown".
	    String language = (block == null) ? "unknown" : block.toString();
	    description += " (" + language + ")";

	    UnicodeChar unicodeChar = new UnicodeChar(uChar, description);

	    descriptions.add(unicodeChar);
	}

	return descriptions;
    }
}
