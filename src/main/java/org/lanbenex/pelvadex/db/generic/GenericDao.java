package org.lanbenex.pelvadex.db.generic;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.lanbenex.pelvadex.db.ConnectionHandler;
import org.lanbenex.pelvadex.db.DataAccessException;
import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.db.QueryTemplate;
import org.lanbenex.pelvadex.db.RecordCreator;

/**
 * Runs text queries on the manager's shared connection and maps each row through a RecordCreator.
 */
public class GenericDao
	{

	private ConnectionHandler manager;

	public GenericDao(ConnectionHandler manager)
		{
		this.manager = manager;
		}

	public <T> List<T> getRecords(QueryTemplate query, Class<T> beanClass)
		{

		// A new creator is built on each call, which scans the bean class by reflection every
		// time.
		final RecordCreator<T> creator = buildCreator(beanClass);

		return getRecords(query, creator);

		}

	public <T> List<T> getRecords(QueryTemplate query, RecordCreator<T> creator)
		{
		return getRecords(query.toString(), creator);
		}

	/**
	 * A fabric of JavaBeans obtaining corresponding records by a given query.
	 * 
	 * @param query
	 *            The query to execute.
	 * @param creator
	 *            The creator used to create beans from the records returned by the query.
	 * @return The list of Beans obtained for every table record.
	 */
	private <T> List<T> getRecords(String query, RecordCreator<T> creator)
		{

		final List<T> data = new ArrayList<T>();

		// the connection is shared by the manager and stays open
		final Connection conn = manager.getConnection();

		// getRecord needs a scrollable cursor to call isLast(). The statement and result set close
		// on exit, but the connection stays open.
		try (	final Statement stmt = conn.createStatement(
						ResultSet.TYPE_SCROLL_INSENSITIVE, 
						ResultSet.CONCUR_READ_ONLY
						);
				final ResultSet rs = manager.executeQuery(query, stmt);)
			{

			// An empty result gives an empty list, never null.
			while (rs.next())
				{

				final T bean = creator.createRecord(rs);

				data.add(bean);

				}

			return data;

			}
		catch (SQLException e)
			{
			throw new DataAccessException(e);
			}

		}

	public <T> T getRecord(QueryTemplate query, Class<T> beanClass) throws DataNotFoundException
		{

		final RecordCreator<T> creator = buildCreator(beanClass);

		return this.getRecord(query, creator);

		}

	public <T> T getRecord(QueryTemplate query, RecordCreator<T> creator) throws DataNotFoundException
		{

		final boolean checkUnique = true;
		// The table name and key are empty, so a DataNotFoundException here carries no identifying
		// details.
		return this.getRecord(query.toString(), creator, "", "", checkUnique);

		}

	/**
	 * A fabric of a JavaBean that is obtained on a table record.
	 * @param query
	 *            The query to execute.
	 * @param creator
	 *            The creator used to create the JavaBean from a table record.
	 * @param tableName
	 *            The name of the table reported when no record is found.
	 * @param key
	 *            The key reported when no record is found.
	 * @param checkUnique
	 *            If true, it will be checked that the query returns only one record
	 * @return The table object.
	 * @throws DataNotFoundException
	 *             If the query returns no record.
	 */
	private <T> T getRecord(String query, RecordCreator<T> creator, String tableName, String key, boolean checkUnique)
			throws DataNotFoundException
		{

		// the connection is shared by the manager and stays open
		final Connection conn = manager.getConnection();

		try (	final Statement stmt = conn.createStatement(
						ResultSet.TYPE_SCROLL_INSENSITIVE, 
						ResultSet.CONCUR_READ_ONLY
						);
				final ResultSet rs = manager.executeQuery(query, stmt);)
			{

			if (rs.next())
				{

				// Without checkUnique the first row wins and the rest are ignored. With it, a
				// second row raises DataAccessException.
				if ((!checkUnique) || (rs.isLast()))
					{
					return creator.createRecord(rs);
					}
				else
					throw new DataAccessException("record non unico: " + query);

				}

			// Reached only when the query returns no rows.
			throw new DataNotFoundException(tableName, key);

			}
		catch (SQLException e)
			{
			throw new DataAccessException(e);
			}

		}

	public <R> RecordCreator<R> buildCreator(Class<R> type)
		{

		try
			{
			return new GenericRecordCreator<>(this, type);
			}
		catch (Exception e)
			{
			// Any reflection failure is wrapped as DataAccessException, including a DAO getter
			// named by @Setter that is missing.
			throw new DataAccessException(e);
			}
		}

	/**
	 * An identity map used by the generic creator as the default getter.
	 */
	public String identity(String x)
		{
		// Default converter named by Setter.getter(). It is found with getMethod, so it must stay
		// public and take one String.
		return x;
		}

	@Deprecated
	public static URL toUrl(String link)
		{

		URL url;

		try
			{
			// A malformed link gives null instead of an exception.
			url = new URL(link);
			}
		catch (MalformedURLException me)
			{
			url = null;
			}

		return url;

		}

	}
