package org.lanbenex.pelvadex.tools;

import java.io.InputStream;

public interface Observer {

	/**
	 * The stream is this observer's own and is closed by the caller when it returns; do not keep it.
	 */
	public void notify(InputStream stream);
	
}
