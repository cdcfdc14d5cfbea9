/*
 * Supplies a Connection and runs a query string through a given Statement, returning its
 * ResultSet.
 */
package org.lanbenex.pelvadex.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public interface ConnectionHandler {

	Connection getConnection();

	ResultSet executeQuery(String query, Statement stmt);

}
