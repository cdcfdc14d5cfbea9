/*
 * Reads one named column of the current row as a string; SQL NULL comes back as null.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public class StringCreator implements RecordCreator<String>
	{

	private final String fieldName;

	public StringCreator(final String fieldName)
		{
		this.fieldName = fieldName;
		}

	@Override
	public String createRecord(ResultSet rs) throws SQLException
		{
		return rs.getString(this.fieldName);
		}

	}
