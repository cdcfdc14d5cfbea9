/*
 * Error with code 0 and a null message, for lookups that need no message text.
 */
package org.lanbenex.pelvadex.structures.safe;

public class NullMapError implements SafeMapError {

	@Override
	public int getCode() {
		return 0;
	}

	@Override
	public String getMessage() {
		return null;
	}

}
