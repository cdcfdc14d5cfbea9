package org.lanbenex.pelvadex.tools;

import java.io.InputStream;

public interface Observer {

	/**
	 * The stream is closed by the caller after all observers return; do not keep it.
	 */
	public void notify(InputStream stream);
	
}
