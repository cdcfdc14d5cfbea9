/*
 * Checked exception that carries no message or data of its own.
 */
package biz.pelvadex.syntax.model;

public class ParentNotremovableException extends Exception {

	private static final long serialVersionUID = 1L;

}
