/*
 * Maps a row to the double in its first column; SQL NULL reads as 0.0 under JDBC getDouble.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DoubleCreator implements RecordCreator<Double> {

	@Override
	public Double createRecord(ResultSet rs) throws SQLException {
		return rs.getDouble(1);
	}

}
