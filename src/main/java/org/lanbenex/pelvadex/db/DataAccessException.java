/*
 * Unchecked data-access error that can carry the text of the failing query.
 */
package org.lanbenex.pelvadex.db;

public class DataAccessException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	private final String query;

	public DataAccessException(Exception e) {
		this(e, null);
	}

	public DataAccessException(Exception e, String query) {
		super(e);
		this.query = query;
	}

	public DataAccessException(String message) {
		this(message, null);
	}

	public DataAccessException(String message, String query) {
		super(message);
		this.query = query;
	}

	@Override
	public String getMessage() {
		// Adds the query on a new line when present: message X with query q gives "X\nquery: 'q'".
		return super.getMessage() + (query == null ? "" : "\nquery: '" + query + "'");
	}

	public String getQuery() {
		return query;
	}

}
