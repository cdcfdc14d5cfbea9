package org.lanbenex.pelvadex.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date helpers.
 */
public class CalendarTools {

	/**
	 * Only static helpers, so the class cannot be instantiated.
	 */
	private CalendarTools() {
	}

	/**
	 * Returns midnight of the given day.
	 */
	public static Date getDate(int year, Month month, int day) {
		// Month constants are in calendar order, so the ordinal is the Calendar month (0 = January).
		Calendar calendar = new GregorianCalendar(year, month.ordinal(), day);
		// Midnight in the default time zone. The calendar is lenient, so an out-of-range day rolls
		// over: February 30 gives a day in March.
		return calendar.getTime();
	}

	/**
	 * Returns 9999-12-31, a date after any real one that PostgreSQL can still store.
	 */
	public static Date getEndOfTime() {
		return getDate(9999, Month.DECEMBER, 31);
	}

}
