/*
 * Raised for an application that is already complete, with the fixed message
 * "application.complete".
 */
package biz.pelvadex.syntax.model;

public class ApplicationCompleteException extends ApplicationException {

	private static final long serialVersionUID = 1L;

	public ApplicationCompleteException() {
		super("application.complete");
	}

}
