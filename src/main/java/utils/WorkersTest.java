/*
 * Exercises WorkersPool by submitting timed works that succeed or fail. A factory builds each
 * worker for a pool of size 10, then 200 works are queued, each with its own handler that logs
 * uncaught exceptions. The pool is closed after every work has been submitted.
 */
package utils;

import java.io.Closeable;
import java.io.IOException;
import java.util.logging.Logger;

import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.thread.Work;
import org.lanbenex.pelvadex.thread.WorkException;
import org.lanbenex.pelvadex.thread.Worker;
import org.lanbenex.pelvadex.thread.WorkerFactory;
import org.lanbenex.pelvadex.thread.WorkersPool;

public class WorkersTest {

    public static void main(String[] args) throws IOException, InterruptedException {

	WorkerFactory<Closeable, Work<Closeable>> wf = new WorkerFactory<Closeable, Work<Closeable>>() {

	    @Override
	    public Worker<Closeable, Work<Closeable>> buildWorker(int id,
		    WorkersPool<Closeable, Work<Closeable>> pool) {
		// The third argument is passed as null, so each work receives whatever the worker hands to
		// execute.
		return new Worker<Closeable, Work<Closeable>>(id, pool, null);
	    }
	};

	final Logger logger = Logger.getLogger("test");
	logger.info("start");

	WorkersPool<Closeable, Work<Closeable>> wp = new WorkersPool<Closeable, Work<Closeable>>(
		10, wf);

	logger.info("produce start");
	// Of the 200 ids, 20 end in "0" and 20 end in "1", so 40 works fail.
	for (int i = 0; i < 200; i++) {
	    final String textId = "work " + i;
	    logger.info("produce " + textId);
	    Work<Closeable> w = new Work<Closeable>(textId) {

		@Override
		public void execute(Closeable data) throws WorkException {
		    logger.info("execute start " + textId);
		    try {
			Thread.sleep(1000);
			// For example "work 10" throws DataNotFoundException, which the catch wraps in
			// WorkException; "work 11" throws RuntimeException, which escapes unwrapped.
			if (textId.endsWith("0")) {
			    throw new DataNotFoundException("exception " + textId);
			} else if (textId.endsWith("1")) {
			    throw new RuntimeException("exception " + textId);
			}
		    } catch (InterruptedException | DataNotFoundException exc) {
			throw new WorkException(exc);
		    }
		    logger.info("execute end " + textId);
		}
		
	    };

	    Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {

		@Override
		public void uncaughtException(Thread t, Throwable e) {
		    logger.info("exception on " + t.getName() + ": "
			    + e.toString());
		}
	    };

	    wp.execute(w, exceptionHandler);
	}
	logger.info("produce end");

	wp.close();
	logger.info("consume end");
    }

}
