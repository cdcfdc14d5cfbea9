/*
 * Unchecked wrapper that carries the cause of a failed Work execution.
 */
package org.lanbenex.pelvadex.thread;

public class WorkException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WorkException(Throwable exc) {
		super(exc);
	}

}
