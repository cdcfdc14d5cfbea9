package org.lanbenex.pelvadex.db;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Consente di effettuare operazioni personalizzate su un
 * {@code java.sql.Connection}.
 * Ovviamente oltre alle operazioni standard consigliate da JDBC.
 *
 * @param <T>
 *            il tipo restituito dall'operazione eseguita su
 *            {@code java.sql.Connection}.
 */
public interface ConnectionOperator<T> {

	/**
	 * 
	 * @param conn
	 *            la connessione aperta
	 * @return il valore {@code <T>} restituito dalla procedure da eseguire sulla
	 *         connessione aperta
	 * @throws SQLException
	 *             l'eccezione generata dall'esecuzioni di una delle procedure su
	 *             {@code Connection}
	 */
	T operateOn(Connection conn) throws SQLException;

}
