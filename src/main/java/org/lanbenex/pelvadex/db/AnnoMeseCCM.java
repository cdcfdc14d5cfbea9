/*
 * Builds the first day of a month from integer year and month columns, read by name, through
 * Month.valueOf and CalendarTools.getDate.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.lanbenex.pelvadex.calendar.CalendarTools;
import org.lanbenex.pelvadex.calendar.Month;

class AnnoMeseCCM implements CalendarCreatorManager {

	private final String annoName;
	private final String meseName;

	public AnnoMeseCCM(String annoName, String meseName) {
		this.annoName = annoName;
		this.meseName = meseName;
	}

	@Override
	public Date getDate(ResultSet rs) throws SQLException {
		int anno = rs.getInt(annoName);
		Month mese = Month.valueOf(rs.getInt(meseName));
		return CalendarTools.getDate(anno, mese, 1);
	}

}
