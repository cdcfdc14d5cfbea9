package org.lanbenex.pelvadex.db;

import java.sql.SQLException;

import org.lanbenex.pelvadex.exceptions.UnrecoverableException;

/**
 * Un oggetto che effettua operazioni in batch.
 * 
 *
 */
public interface MultiUpdateHandler {

	/**
	 * Effettua operazioni in batch.
	 * 
	 * @throws SQLException
	 *             le eccezioni
	 * @throws UnrecoverableException
	 */
	void executeMultiUpdate() throws SQLException, UnrecoverableException;

}
