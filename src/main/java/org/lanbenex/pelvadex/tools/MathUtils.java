/*
 * Rounding helpers for doubles: half-up rounding to two or n decimals, truncation to two decimals,
 * floor and ceiling at a scale through BigDecimal, and a step up by a power of ten.
 */
package org.lanbenex.pelvadex.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Arrotondamento di valori double
 */
public class MathUtils {

	private MathUtils() {
	}

	@Deprecated
	public static double round(double val) {
		// The 1e-7 nudge makes 1.005, stored as 100.49999… after scaling, round to 101 and so
		// return 1.01.
		double valScaled = val * 100 + 1e-7;
		long valInt = Math.round(valScaled);
		return (double) valInt/100;
	}
	
	public static double round(double val, int nCifre) {
		double scale = Math.pow(10, nCifre);
		double valScaled = val * scale + 1e-7;
		long valInt = Math.round(valScaled);
		return valInt/scale;
	}
	
	public static double round(double val, double ref) {
		// e.g. with ref 30, decRef is 100, so val 1234 gives 1234 - 34 + 100 = 1300.
		double decRef = Math.pow(10, Math.ceil(Math.log10(ref)));
		return val - (val % decRef) /*resto*/ + decRef;		
	}	
	
	public static double trunc(double val) {
		double valScaled = val * 100 + 1e-7;
		double valInt = Math.floor(valScaled);
		return valInt/100;
	}

	/**
	 * Tronca al valore inferiore
	 */
	public static double floor(double value, int newScale){
		// Adds 1e-12 before flooring so a value a hair under a boundary floors to that boundary.
		BigDecimal bd = BigDecimal.valueOf(value + 1e-12);
		return bd.setScale(newScale, RoundingMode.FLOOR).doubleValue();
	}

	public static double ceiling(double value, int newScale){
		BigDecimal bd = BigDecimal.valueOf(value);
		return bd.setScale(newScale, RoundingMode.CEILING).doubleValue();
	}

}
