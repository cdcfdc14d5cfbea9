/*
 * Runs one work item against a worker's data, then calls the worker's finish even when execute
 * throws, so the pool frees that worker.
 */
package org.lanbenex.pelvadex.thread;

import java.io.Closeable;

public class WorkThread<D extends Closeable, W extends Work<D>> extends Thread {

	private final Worker<D, W> worker;
	
	private final W work;
	
	private final D data;

	public WorkThread(final Worker<D, W> worker, W work, D data) {
		super();
		this.worker = worker;
		this.work = work;
		this.data = data;
	}
	
	@Override
	public void run() {
		try {
			work.execute(data);
		} finally {
			worker.finish();
		}
	}
	
}
