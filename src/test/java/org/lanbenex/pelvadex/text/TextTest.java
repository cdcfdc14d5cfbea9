/*
 * Pins the exact output of locale-aware decimal formatting and the index returned by the Latin
 * character check.
 */
package org.lanbenex.pelvadex.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class TextTest {

	@Test
	void decimalFormatUsesTheLocaleSymbolsWithThePattern() {
		assertEquals("1.234,50", Format.newDecimalFormat(Locale.ITALY, "#,##0.00").format(1234.5));
		// The ## pattern drops the trailing zero, giving 1,234.5.
		assertEquals("1,234.5", Format.newDecimalFormat(Locale.US, "#,##0.##").format(1234.5));
	}

	@Test
	void latinCheckGivesTheFirstOtherCharacter() {
		// -1 means every character passed; otherwise the index of the first other character is
		// returned.
		assertEquals(-1, CharSetHelper.checkString60LatinType("Perch\u00e9 no? 42"));
		assertEquals(3, CharSetHelper.checkString60LatinType("abc\u03b1de"));
		assertEquals(0, CharSetHelper.checkString60LatinType("\u03b1"));
	}
}
