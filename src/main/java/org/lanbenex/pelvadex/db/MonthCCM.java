/*
 * Parses the named string column with the given DateFormat; a ParseException reaches the caller,
 * and CalendarCreator wraps it in a RuntimeException.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

class MonthCCM implements CalendarCreatorManager {

	private final String monthName;
	private final DateFormat dateFormat;

	public MonthCCM(String monthName, DateFormat dateFormat) {
		this.monthName = monthName;
		this.dateFormat = dateFormat;
	}

	@Override
	public Date getDate(ResultSet rs) throws ParseException, SQLException {
		return dateFormat.parse(rs.getString(monthName));
	}

}
