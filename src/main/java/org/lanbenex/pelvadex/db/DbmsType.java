package org.lanbenex.pelvadex.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.TimeZone;

/**
 * Enumeration Java riguardante i DBMS supportati.
 *
 */
public enum DbmsType {

	/**
	 * postgreSQL {@link DriverManager}
	 */
	POSTGRES("org.postgresql.Driver", "jdbc:postgresql:", 5432),
	/**
	 * Oracle {@link DriverManager}
	 */
	ORACLE("oracle.jdbc.OracleDriver", "jdbc:oracle:thin:@", 1521),
	/**
	 * DUMMY has no driver: the host and port getConnection returns null, while the others pass a
	 * null class name to Class.forName.
	 */
	DUMMY(null, null, 0);

	private String driver;
	private String baseUrl;
	private int defaultPort;

	DbmsType(String driver, String url, int port) {
		this.driver = driver;
		baseUrl = url;
		defaultPort = port;
	}

	/**
	 * @return the java class type of driver
	 */
	public String getDriver() {
		return driver;
	}

	/**
	 * First part of url database connection <br>
	 * (localhost is assumed).
	 * 
	 * @return the url connection
	 */
	public String getBaseUrl() {
		return getBaseUrl("localhost", defaultPort);
	}

	private String getBaseUrl(String host, int port) {
		// The database name is appended after the trailing slash by the callers.
		return baseUrl + "//" + host + ":" + port + "/";
	}

	/**
	 * Loads and registers in {@link DriverManager} the JDBC driver.
	 * 
	 * @throws ClassNotFoundException
	 */
	public void loadDriver() throws ClassNotFoundException {
		Class.forName(driver);
	}

	/**
	 * Makes connection.
	 * 
	 * @param dbName
	 *            database name
	 * @param user
	 *            database user
	 * @param password
	 *            user password
	 * @return the connection to dbName
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 */
	public Connection getConnection(String dbName, String user, String password)
			throws SQLException, ClassNotFoundException {
		// This overload always targets localhost with the default port and does no DUMMY check.
		loadDriver();
		String url = getBaseUrl() + dbName;
		return DriverManager.getConnection(url, user, password);
	}

	/**
	 * Makes connection using default port.
	 * 
	 * @param host
	 *            the server
	 * @param dbName
	 *            database name
	 * @param user
	 *            database user
	 * @param password
	 *            user password
	 * @return the connection to dbName
	 * 
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 */
	public Connection getConnection(String host, String dbName, String user, String password)
			throws SQLException, ClassNotFoundException {
		return getConnection(host, defaultPort, dbName, user, password);
	}

	/**
	 * Makes connection using custom port.
	 * 
	 * @param host
	 *            the server
	 * @param port
	 *            the port
	 * @param dbName
	 *            database name
	 * @param user
	 *            database user
	 * @param password
	 *            user password
	 * @return the connection to dbName
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 */
	public Connection getConnection(String host, int port, String dbName, String user, String password)
			throws SQLException, ClassNotFoundException {
		// Returns null for DUMMY instead of trying to load a driver.
		if (driver == null) {
			return null;
		}
		loadDriver();
		// The driver takes the session time zone from the JVM default while connecting, so the
		// default is Europe/Rome only for the connect and the caller's own is restored after it.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
		try {
			String url = getBaseUrl(host, port) + dbName;
			return DriverManager.getConnection(url, user, password);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

}
