package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads two string columns and trims both; a SQL NULL in either column stays null.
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
		String field1 = new TrimStringCreator(fieldName1).createRecord(rs);
		String field2 = new TrimStringCreator(fieldName2).createRecord(rs);
		return new String[] { field1, field2 };
	}

}
