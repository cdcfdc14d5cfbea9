/*
 * Runs twelve works on a pool of three workers and checks how successes and the two kinds of
 * failure are reported. The factory's close action counts the workers whose data gets closed.
 * Works whose id ends in 0 throw a WorkException, those ending in 1 throw an unchecked exception,
 * and both reach the per-work handler.
 */
package org.lanbenex.pelvadex.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class WorkersPoolTest {

	@Test
	void worksRunFailuresReachTheHandlerAndCloseEndsThePool() throws Exception {
		AtomicInteger closed = new AtomicInteger();
		WorkerFactory<Closeable, Work<Closeable>> factory = (id, pool) -> new Worker<>(id, pool, closed::incrementAndGet);
		WorkersPool<Closeable, Work<Closeable>> pool = new WorkersPool<>(3, factory);

		Map<String, Closeable> done = new ConcurrentHashMap<>();
		List<Throwable> failures = new CopyOnWriteArrayList<>();
		CountDownLatch handled = new CountDownLatch(4);
		// Ids 0 to 11: 0 and 10 end in 0, 1 and 11 end in 1, so four fail and eight complete.
		for (int i = 0; i < 12; i++) {
			final String id = "work " + i;
			pool.execute(new Work<Closeable>(id) {
				@Override
				public void execute(Closeable data) throws WorkException {
					try {
						Thread.sleep(20);
					} catch (InterruptedException exc) {
						throw new WorkException(exc);
					}
					if (id.endsWith("0")) {
						throw new WorkException(new IOException(id));
					} else if (id.endsWith("1")) {
						throw new IllegalStateException(id);
					}
					done.put(id, data);
				}
			}, (thread, exc) -> {
				failures.add(exc);
				handled.countDown();
			});
		}
		// done is checked right after this call, so the test relies on close waiting for the works
		// already handed in.
		pool.close();

		assertEquals(8, done.size());
		// the handler runs on the work's thread after the worker is back in the pool
		assertTrue(handled.await(10, TimeUnit.SECONDS));
		assertEquals(4, failures.size());
		// Only ids 0 and 10 wrap an IOException; the other two failures are the unchecked ones.
		assertEquals(2, failures.stream()
				.filter(exc -> exc instanceof WorkException && exc.getCause() instanceof IOException).count());
		// every worker is free again after close, and each one's data has been closed
		assertEquals(null, pool.getFirstBusy());
		assertEquals(3, closed.get());
	}
}
