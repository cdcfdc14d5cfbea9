/*
 * Builds the worker for one pool slot; an IOException aborts pool construction.
 */
package org.lanbenex.pelvadex.thread;

import java.io.Closeable;
import java.io.IOException;

public interface WorkerFactory<D extends Closeable, W extends Work<D>> {

	Worker<D, W> buildWorker(int poolId, WorkersPool<D, W> pool) throws IOException;

}
