package org.lanbenex.pelvadex.db;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * The test database started by .ci/services: each setting comes from a system property
 * (pelvadex.db.host ...) or the environment (PELVADEX_DB_HOST ...), else the local default.
 */
public final class TestDb {

	/**
	 * These settings are read once, when the class loads.
	 */
	public static final String HOST = setting("host", "localhost");
	public static final String NAME = setting("name", "pelvadex_test");
	public static final String USER = setting("user", "pelvadex");
	public static final String PASS = setting("pass", "pelvadex");

	private TestDb() {
	}

	private static String setting(String key, String fallback) {
		String env = System.getenv("PELVADEX_DB_" + key.toUpperCase());
		// A system property wins over the environment, and the environment over the default.
		return System.getProperty("pelvadex.db." + key, env == null ? fallback : env);
	}

	public static ConnectionManager connect() {
		return new ConnectionManager(HOST, DbmsType.POSTGRES, NAME, USER, PASS);
	}

	/** The given connection, except that its commit fails as a lost server would make it fail. */
	public static Connection refusingCommit(Connection real) {
		// Every call except commit goes to the real connection.
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, method, args) -> {
					if (method.getName().equals("commit"))
						throw new SQLException("commit refused");
					try {
						return method.invoke(real, args);
					} catch (InvocationTargetException e) {
						// The real connection's own exception is rethrown, not the reflection
						// wrapper.
						throw e.getCause();
					}
				});
	}

}
