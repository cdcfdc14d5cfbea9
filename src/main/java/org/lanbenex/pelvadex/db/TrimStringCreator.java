/*
 * Reads one named column as a string and trims surrounding whitespace, e.g. " ab " becomes "ab".
 * SQL NULL is returned as null and never trimmed.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TrimStringCreator implements RecordCreator<String>
	{

	private final String fieldName;

	public TrimStringCreator(final String fieldName)
		{
		this.fieldName = fieldName;
		}

	@Override
	public String createRecord(ResultSet rs) throws SQLException
		{
		String value = rs.getString(this.fieldName);
		return value == null ? null : value.trim();
		}

	}
