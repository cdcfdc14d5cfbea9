/*
 * Returns the one object given at construction for every row and never reads the ResultSet.
 */
package org.lanbenex.pelvadex.db;

import java.sql.ResultSet;

public class StaticRecordCreator<T> implements RecordCreator<T>
	{

	private T object;

	public StaticRecordCreator(T object)
		{
		this.object = object;
		}

	@Override
	public T createRecord(ResultSet rs)
		{
		
		return this.object;
		}

	}
