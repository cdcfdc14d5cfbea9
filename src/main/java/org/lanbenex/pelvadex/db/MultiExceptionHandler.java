package org.lanbenex.pelvadex.db;

/**
 * Il gestore eccezioni in batch.
 * 
 *
 */
public interface MultiExceptionHandler {

	/**
	 * Gestisco le eccezioni occorse in batch.
	 * 
	 * @param exc
	 *            le eccezioni occorse in batch
	 */
	void handle(Throwable exc);

}
