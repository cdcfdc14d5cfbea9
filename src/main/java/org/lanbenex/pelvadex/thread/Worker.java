/*
 * Pairs a pool slot with its own Closeable data object; each execute starts a fresh WorkThread on
 * that data, whose end calls back into the pool through finish.
 */
package org.lanbenex.pelvadex.thread;

import java.io.Closeable;
import java.io.IOException;

public class Worker<D extends Closeable, W extends Work<D>> {
	
	private final int id;

	private final WorkersPool<D, W> pool;
	
	private final D data;
	
	private WorkThread<D, W> workThread;
	
	public Worker(int id, final WorkersPool<D, W> pool, D data) {
		this.id = id;
		this.pool = pool;
		this.data = data;
	}
	
	public int getId() {
		return id;
	}
	
	public void execute(W work, Thread.UncaughtExceptionHandler exceptionHandler) {
		workThread = new WorkThread<>(this, work, data);
		workThread.setUncaughtExceptionHandler(exceptionHandler);
		workThread.start();
	}
	
	public void finish() {
		pool.finish(this);
	}
	
	/**
	 * The pool calls this for the workers in its free list when it closes.
	 */
	public void close() throws IOException {
		if (data != null) {
			this.data.close();
		}
	}
	
	/**
	 * Valid only after execute has created a thread.
	 */
	public void join() throws InterruptedException {
		workThread.join();
	}
	
}
