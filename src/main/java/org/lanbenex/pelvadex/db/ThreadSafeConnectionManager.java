package org.lanbenex.pelvadex.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Manages and shares a separated {@linkplain Connection} with the database for each thread.
 */
@Deprecated
public class ThreadSafeConnectionManager extends AbstractConnectionManager
	{

	private final String host;
	private final String dbUser;
	private final String dbName;
	private final String dbPass;
	private final DbmsType dbmsType;
	/**
	 * A thread sees only its own connection here. allConnections holds every connection opened by
	 * any thread, so closeAll can reach them.
	 */
	private final ThreadLocal<Connection> threadLocalConnections;
	private final ConcurrentLinkedQueue<Connection> allConnections;

	/**
	 * @param dbmsType
	 *            Type of dbmsType that {@linkplain Connection}s must connect to: determines the connection method.
	 * @param dbName
	 *            The name of database the {@linkplain Connection}s must connect to.
	 * @param user
	 *            The username to use to open connections.
	 * @param pass
	 *            The password to use to open connections.
	 */
	@Deprecated
	public ThreadSafeConnectionManager(String host, DbmsType dbmsType, String dbName, String user, String pass)
		{

		threadLocalConnections = new ThreadLocal<Connection>();
		allConnections = new ConcurrentLinkedQueue<Connection>();

		this.host = host;
		this.dbmsType = dbmsType;
		this.dbName = dbName;
		dbUser = user;
		dbPass = pass;

		}
	
	@Deprecated
	public ThreadSafeConnectionManager(DbmsType dbmsType, String dbName, String user, String pass)
	{
		this("localhost", dbmsType, dbName , user, pass);
	}

	/**
	 * Initializes a connection for the calling thread, if it has none yet.
	 * 
	 * @return The initialized connection.
	 * @throws DataAccessException If it fails to connect.
	 */
	@Deprecated
	public Connection initConnection()
		{

		Connection conn;

		// A connection is opened only when this thread has none. Otherwise the existing one is
		// returned.
		if ((conn = threadLocalConnections.get()) == null)
			try
				{

					conn = dbmsType.getConnection(host, dbName, dbUser, dbPass);

				// The connection is registered in both places only after a successful connect. A
				// failed connect leaves nothing stored.
				threadLocalConnections.set(conn);

				allConnections.add(conn);

				}
			catch (SQLException | ClassNotFoundException e)
				{
				throw new DataAccessException(e);
				}

		return conn;

		}

	/**
	 * Gets the connection shared with the calling thread.<br>
	 * If there's no such connection, then it tries to initialize one.<br>
	 * 
	 * @return The shared connection.
	 * @throws DataAccessException If the connection initialization fails.
	 */
	@Deprecated
	@Override
	protected Connection getConnection()
		{

		Connection conn = threadLocalConnections.get();

		if (conn == null)
			conn = initConnection();

		return conn;

		}

	@Deprecated
	public void close()
		{

		Connection conn = threadLocalConnections.get();

		if (conn != null)
			{

			try
				{
				conn.close();
				}
			catch (SQLException e)
				{
				throw new DataAccessException(e);
				}
			finally
				{
				// This runs even if close throws, so the next call on this thread opens a new
				// connection.
				threadLocalConnections.remove();
				allConnections.remove(conn);
				}

			}

		}

	/**
	 * Closes all open connections, clears the list of connections and removes the connection of the calling thread.
	 */
	@Deprecated
	public void closeAll()
		{

		// Closes the connections of every thread. A close failure is rethrown at once, before the
		// queue is cleared.
		for (Connection conn : allConnections)
			try
				{
				conn.close();
				}
			catch (SQLException e)
				{
				throw new DataAccessException(e);
				}
		allConnections.clear();

		// Only the calling thread's entry is removed. Other threads keep their references.
		threadLocalConnections.remove();

		}

	}
