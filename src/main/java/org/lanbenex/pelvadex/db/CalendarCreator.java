package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.lanbenex.pelvadex.calendar.PelvadexCalendar;

/**
 * Wraps a date from one of two strategies, a formatted month string or year and month columns, in
 * an PelvadexCalendar.
 */
public class CalendarCreator implements RecordCreator<PelvadexCalendar> {

	private final CalendarCreatorManager manager;

	public CalendarCreator(String monthName, DateFormat dateFormat) {
		manager = new MonthCCM(monthName, dateFormat);
	}

	public CalendarCreator(String annoName, String meseName) {
		manager = new AnnoMeseCCM(annoName, meseName);
	}

	@Override
	public PelvadexCalendar createRecord(ResultSet rs) throws SQLException {
		Date date;
		try {
			date = manager.getDate(rs);
		} catch (ParseException exc) {
			// Parse failures are rethrown unchecked so the method keeps the RecordCreator
			// signature.
			throw new RuntimeException(exc);
		}
		return new PelvadexCalendar(date);
	}

}
