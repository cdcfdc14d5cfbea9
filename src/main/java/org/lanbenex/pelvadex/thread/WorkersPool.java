/*
 * Keeps a fixed set of workers built up front. execute blocks the caller until a worker is free,
 * moves it from the free list to the busy list and starts its thread. When that thread ends,
 * finish moves the worker back and wakes one waiting caller. close waits for every busy worker's
 * thread to end, then closes each free worker's data.
 */
package org.lanbenex.pelvadex.thread;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WorkersPool<D extends Closeable, W extends Work<D>> {
	
	private final List<Worker<D, W>> free;
	
	private final List<Worker<D, W>> busy;
	
	public WorkersPool(final int size, final WorkerFactory<D, W> factory) throws IOException {
		free = new ArrayList<>();
		busy = new ArrayList<>();
		// A factory IOException aborts construction; workers already built are closed first.
		try {
			for(int i = 0;  i < size; i++) {
				Worker<D, W> worker = factory.buildWorker(i, this);
				free.add(worker);
			}
		} catch (IOException exc) {
			close();
			throw exc;
		}
	}

	/**
	 * Synchronized so a worker taken is started before close() can see it busy.
	 */
	public synchronized void execute(W work, Thread.UncaughtExceptionHandler exceptionHandler) throws InterruptedException {
		Worker<D, W> worker = getWorker();
		worker.execute(work, exceptionHandler);
	}
	
	private synchronized Worker<D, W> getWorker() throws InterruptedException {
		while (free.isEmpty()) {
			// Loops on wait, since waking up does not by itself prove that a worker is free.
			wait();
		}
		Worker<D, W> worker = free.remove(0);
		busy.add(worker);
		return worker;
	}
	
	public synchronized void finish(Worker<D, W> worker) {
		busy.remove(worker);
		free.add(worker);
		// notify wakes a single waiter, matching the single worker just freed.
		notify();
	}
	
	public synchronized Worker<D, W> getFirstBusy() {
		return busy.isEmpty() ? null : busy.get(0);
	}
	
	private void waitEnd() {
		Worker<D, W> worker;
		// Reads the first busy worker again on each pass, because finish removes workers from busy
		// while this loop joins.
		while ((worker = getFirstBusy()) != null) {
			try {
				worker.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
	
	public void close() {
		waitEnd();
		for (Worker<D, W> worker : free) {
			try {
				worker.close();
			} catch (IOException exc) {
				Logger logger = Logger.getAnonymousLogger();
				logger.log(Level.INFO, "an exception occurred while closing a" +
						"worker", exc);
			}
		}
	}

}
