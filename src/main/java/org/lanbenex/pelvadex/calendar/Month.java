package org.lanbenex.pelvadex.calendar;

/**
 * The twelve months, in calendar order.
 */
public enum Month {

	JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE,
	JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER;

	/**
	 * Returns the month of the given number, 1 being January, as the database stores it.
	 */
	public static Month valueOf(int month) {
		// Only 1 to 12; 0 or 13 throws ArrayIndexOutOfBoundsException.
		return values()[month - 1];
	}

}
