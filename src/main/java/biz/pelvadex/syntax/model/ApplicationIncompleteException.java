/*
 * Raised for an application that is not yet complete, with the fixed message
 * "application.incomplete".
 */
package biz.pelvadex.syntax.model;

public class ApplicationIncompleteException extends ApplicationException {

	private static final long serialVersionUID = 1L;

	public ApplicationIncompleteException() {
		super("application.incomplete");
	}

}
