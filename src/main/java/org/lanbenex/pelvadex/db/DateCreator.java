/*
 * Reads a Date from a row in one of three ways, chosen by the constructor arguments.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class DateCreator implements RecordCreator<Date> {

	private final String name;
	private final DateFormat dateFormat;
	private final boolean nullable;

	public DateCreator(String name) {
		this(name, null);
	}

	public DateCreator(String name, DateFormat dateFormat) {
		this(name, dateFormat, false);
	}

	public DateCreator(String name, DateFormat dateFormat, boolean nullable) {
		this.name = name;
		this.dateFormat = dateFormat;
		this.nullable = nullable;
	}

	@Override
	public Date createRecord(ResultSet rs) throws SQLException {
		// A null name reads the first column as a timestamp and ignores any format.
		return name == null ? rs.getTimestamp(1) : getDate(rs);
	}

	private Date getDate(ResultSet rs) throws SQLException {
		Date date;
		// Without a format the named column is read with getDate; with one, its string value is
		// parsed.
		if (dateFormat == null) {
			date = rs.getDate(name);
		} else {
			try {
				String value = rs.getString(name);
				// A null string yields null only when nullable; otherwise it is passed to parse,
				// and a ParseException is rethrown unchecked.
				date = (nullable && value == null) ? null : dateFormat.parse(value);
			} catch (ParseException exc) {
				throw new RuntimeException(exc);
			}
		}
		return date;
	}

}
