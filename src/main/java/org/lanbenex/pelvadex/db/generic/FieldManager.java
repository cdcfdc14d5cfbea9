package org.lanbenex.pelvadex.db.generic;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A manager of a data field
 */
public class FieldManager<R>
	{

	private Method setter;

	private Object dao;

	private String name;

	private Method getter;

	public FieldManager
		(
			Method setter,
			Object dao,
			String name,
			String getterName
		)
			throws NoSuchMethodException 
		{

		this.setter = setter;
		this.dao = dao;
		this.name = name;

		// getMethod finds only a public method taking exactly one String. A missing one fails
		// here, at construction, rather than when filling.
		this.getter = this.dao.getClass().getMethod(getterName, String.class);

		}

	/**
	 * Fills the field with data extracted from the given {@linkplain ResultSet}.
	 * 
	 * @param record
	 *            The object whose field must be filled.
	 * @param rs
	 *            The result set containing data to use for the field values.
	 * @throws SQLException
	 *             If an error occurs extracting data from the set.
	 * @throws IllegalAccessException
	 *             If the getter or the setter is inaccessible.
	 * @throws InvocationTargetException
	 *             If the getter or the setter throws an exception
	 */
	public void fillField(R record, ResultSet rs)

			throws
			SQLException,
			IllegalAccessException,
			InvocationTargetException

		{

		// The column is read as text whatever its SQL type. The DAO getter converts it before the
		// setter runs, and a SQL NULL reaches the getter as null.
		final String jsonedValue = rs.getString(name);
		final Object value = getter.invoke(dao, jsonedValue);
		setter.invoke(record, value);

		}

	}
