/*
 * Derives a Date from the current row, letting CalendarCreator pick a string-parsing or a
 * column-based source.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;

interface CalendarCreatorManager {

	public Date getDate(ResultSet rs) throws ParseException, SQLException;

}
