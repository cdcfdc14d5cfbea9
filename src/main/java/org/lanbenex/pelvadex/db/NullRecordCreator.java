/*
 * Ignores the row and returns the fixed string "null.object" on every call.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;

public class NullRecordCreator implements RecordCreator<Object> {

	@Override
	public Object createRecord(ResultSet rs) {
		return "null.object";
	}

}
