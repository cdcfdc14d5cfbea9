/*
 * Starts a HeartBeat with one failing and one working listener, waits until the working one has
 * been called three times, then stops it and checks that its thread has ended.
 */
package org.lanbenex.pelvadex.thread;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class HeartBeatTest {

	@Test
	void beatsEveryListenerUntilFinished() throws Exception {
		HeartBeat heartBeat = new HeartBeat(5);
		CountDownLatch beats = new CountDownLatch(3);
		// a failing listener is logged and does not stop the beats of the others
		heartBeat.addListener(() -> {
			throw new IllegalStateException("broken");
		});
		heartBeat.addListener(beats::countDown);
		heartBeat.start();
		// Waiting on the latch instead of a fixed sleep keeps the test independent of the beat
		// timing.
		assertTrue(beats.await(10, TimeUnit.SECONDS));
		heartBeat.finish();
		assertFalse(heartBeat.isAlive());
	}
}
