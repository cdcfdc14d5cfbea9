/*
 * Maps a row to the boolean in its first column; SQL NULL reads as false under JDBC getBoolean.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BooleanCreator implements RecordCreator<Boolean> {

	@Override
	public Boolean createRecord(ResultSet rs) throws SQLException {
		return rs.getBoolean(1);
	}

}
