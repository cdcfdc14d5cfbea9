/*
 * Pins the exact output of small helpers: Unicode descriptions, MathUtils rounding, and a
 * Validator that writes into an Errors list.
 */
package org.lanbenex.pelvadex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class SmallHelpersTest {

	@Test
	void unicodeDescriptions() {
		assertEquals("U+0041", UnicodeData.getHexCode(0x41));
		// Codes are padded to at least four digits and written in lower case.
		assertEquals("U+1f600", UnicodeData.getHexCode(0x1F600));
		List<UnicodeChar> chars = UnicodeData.getDescriptions("a\u00e8");
		assertEquals(2, chars.size());
		assertEquals("a - U+0061 (BASIC_LATIN)", chars.get(0).getDescription());
		assertEquals("\u00e8 - U+00e8 (LATIN_1_SUPPLEMENT)", chars.get(1).getDescription());
		// a surrogate pair gives two entries, the first with the whole code point
		List<UnicodeChar> emoji = UnicodeData.getDescriptions("\uD83D\uDE00");
		assertEquals(2, emoji.size());
		assertTrue(emoji.get(0).getDescription().endsWith("U+1f600 (EMOTICONS)"));
	}

	@Test
	void rounding() {
		// The expected 2.68 holds even though the double nearest to 2.675 lies just below the
		// half-way point.
		assertEquals(2.68, MathUtils.round(2.675, 2));
		assertEquals(1.235, MathUtils.round(1.2345, 3));
		assertEquals(2.29, MathUtils.trunc(2.2999));
		// trunc keeps two decimals, yet 2.29999999999 becomes 2.3, so values this close to the
		// next step are rounded first.
		assertEquals(2.3, MathUtils.trunc(2.29999999999));
		assertEquals(1.2, MathUtils.floor(1.29, 1));
		assertEquals(1.3, MathUtils.ceiling(1.21, 1));
	}

	@Test
	void roundingUpToAPowerOfTen() {
		// A double second argument selects another overload than the int-places one used above.
		assertEquals(300.0, MathUtils.round(234, 30.0));
		assertEquals(300.0, MathUtils.round(200, 30.0));
		assertEquals(8.0, MathUtils.round(7, 0.3));
	}

	@Test
	void validatorCollectsErrors() {
		Validator<String> notEmpty = (bean, errors) -> {
			if (bean.isEmpty()) {
				@SuppressWarnings("unchecked")
				Errors<String> found = (Errors<String>) errors;
				found.add(new Error<>("name", bean, "name.empty"));
			}
			return bean.isEmpty() == false;
		};
		Errors<String> errors = new Errors<>();
		assertTrue(notEmpty.validate("Anna", errors));
		assertFalse(errors.hasErrors());
		// With no errors, getFirstMessage gives an empty string rather than null.
		assertEquals("", errors.getFirstMessage());
		assertFalse(notEmpty.validate("", errors));
		assertTrue(errors.hasErrors());
		assertEquals("name.empty", errors.getFirstMessage());
		assertEquals("Field error ' on 'name': rejected value []; name.empty", errors.get(0).toString());
	}
}
