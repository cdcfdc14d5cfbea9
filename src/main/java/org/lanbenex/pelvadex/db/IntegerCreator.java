/*
 * Maps a row to the int in its first column; SQL NULL reads as 0 under JDBC getInt.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public class IntegerCreator implements RecordCreator<Integer> {

	@Override
	public Integer createRecord(ResultSet rs) throws SQLException {
		return rs.getInt(1);
	}

}
