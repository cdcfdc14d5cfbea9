/*
 * Unit of work, identified by a string, that executes against a data object of type D.
 */
package org.lanbenex.pelvadex.thread;

public abstract class Work<D> {
	
	private final String id;
	
	public Work(String id) {
		this.id = id;
	}

	public abstract void execute(D data) throws WorkException;
	
	public String getId() {
		return id;
	}
	
}
