/*
 * Returns the first day of the month given by integer year and month columns read by name, through
 * Month.valueOf and CalendarTools.getDate. It computes the same value as AnnoMeseCCM, but as a
 * RecordCreator.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.lanbenex.pelvadex.calendar.CalendarTools;
import org.lanbenex.pelvadex.calendar.Month;

public class MeseCreator implements RecordCreator<Date> {

	private final String annoName;
	private final String meseName;

	public MeseCreator(String annoName, String meseName) {
		this.annoName = annoName;
		this.meseName = meseName;
	}

	@Override
	public Date createRecord(ResultSet rs) throws SQLException {
		int anno = rs.getInt(annoName);
		int meseIndex = rs.getInt(meseName);
		Month mese = Month.valueOf(meseIndex);
		return CalendarTools.getDate(anno, mese, 1);
	}

}
