package org.lanbenex.pelvadex.db;

/**
 * The test database started by .ci/services: each setting comes from a system property
 * (pelvadex.db.host ...) or the environment (PELVADEX_DB_HOST ...), else the local default.
 */
public final class TestDb {

	public static final String HOST = setting("host", "localhost");
	public static final String NAME = setting("name", "pelvadex_test");
	public static final String USER = setting("user", "pelvadex");
	public static final String PASS = setting("pass", "pelvadex");

	private TestDb() {
	}

	private static String setting(String key, String fallback) {
		String env = System.getenv("PELVADEX_DB_" + key.toUpperCase());
		return System.getProperty("pelvadex.db." + key, env == null ? fallback : env);
	}

	public static ConnectionManager connect() {
		return new ConnectionManager(HOST, DbmsType.POSTGRES, NAME, USER, PASS);
	}

}
