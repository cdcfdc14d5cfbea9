/*
 * Checked base for the application exceptions, holding only the given message.
 */
package biz.pelvadex.syntax.model;

public class ApplicationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApplicationException(String message) {
		super(message);
	}

}
