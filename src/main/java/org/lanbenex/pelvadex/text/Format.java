/*
 * Builds a DecimalFormat whose symbols follow the given locale and whose layout follows the given
 * pattern.
 */
package org.lanbenex.pelvadex.text;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Format {

	private Format() {
	}
	
	public static DecimalFormat newDecimalFormat(Locale locale, String pattern){
		DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(locale);
		format.applyPattern(pattern);
		return format;
	}
}
