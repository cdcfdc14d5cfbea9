package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads two string columns and trims both; a SQL NULL in either column throws
 * NullPointerException.
 */
public class ArrayStringCreator implements RecordCreator<String[]> {

	private final String fieldName1;
	private final String fieldName2;

	public ArrayStringCreator(String fieldName1, String fieldName2) {
		this.fieldName1 = fieldName1;
		this.fieldName2 = fieldName2;
	}

	@Override
	public String[] createRecord(ResultSet rs) throws SQLException {
		String field1 = rs.getString(fieldName1).trim();
		String field2 = rs.getString(fieldName2).trim();
		return new String[] { field1, field2 };
	}

}
