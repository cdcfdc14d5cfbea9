/*
 * Lets a data-access object have its java.util.logging Logger set and read.
 */
package org.lanbenex.pelvadex.db;

import java.util.logging.Logger;

public interface LoggingDao {

	void setLogger(Logger logger);

	Logger getLogger();

}
