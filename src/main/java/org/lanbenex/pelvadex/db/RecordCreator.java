/*
 * Maps the current row of a ResultSet to one object of type T.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface RecordCreator<T>
	{
	
	public T createRecord(ResultSet rs) throws SQLException;
	
	}
