/*
 * Error whose message is the label followed by ".notFound" and whose code is always 0; for label
 * "user" the message is "user.notFound".
 */
package org.lanbenex.pelvadex.structures.safe;

public class LabelMapError implements SafeMapError {

	private final String message;

	public LabelMapError(String label) {
		this.message = label + ".notFound";
	}

	@Override
	public int getCode() {
		return 0;
	}

	@Override
	public String getMessage() {
		return message;
	}

}
