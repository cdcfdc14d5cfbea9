package org.lanbenex.pelvadex.calendar;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Gregorian calendar set to a given date.
 */
public class PelvadexCalendar extends GregorianCalendar {

	private static final long serialVersionUID = 1L;

	public PelvadexCalendar(Date date) {
		// Starts with the default time zone and locale, then the time is replaced by the date.
		super();
		setTime(date);
	}

}
