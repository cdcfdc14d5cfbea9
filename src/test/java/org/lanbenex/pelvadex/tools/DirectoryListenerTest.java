/*
 * Drives a DirectoryListener thread against a temporary directory. Files are dropped in, each
 * registered observer gets a stream of the file's contents, and the listener then deletes the
 * file. Observers push what they read into a blocking queue, so the test waits with timed polls
 * instead of sleeps. Each test ends by interrupting and joining the thread.
 */
package org.lanbenex.pelvadex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryListenerTest {

	@Test
	void handsEachDroppedFileToItsObserversAndDeletesIt(@TempDir Path dir) throws Exception {
		File inbox = dir.resolve("in/box").toFile();
		// The path's parent folders do not exist yet; the next assertion shows they are created.
		DirectoryListener listener = new DirectoryListener(inbox.getPath(), 10);
		assertTrue(inbox.isDirectory());
		BlockingQueue<String> read = new LinkedBlockingQueue<>();
		Observer reader = stream -> {
			try {
				read.add(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
			} catch (IOException exc) {
				throw new UncheckedIOException(exc);
			}
		};
		listener.addObserver(reader);
		// The same observer is added twice and is called twice per file, so adding does not drop
		// repeats.
		listener.addObserver(reader);
		// As a daemon, the thread cannot keep the JVM running if an assertion fails before the
		// interrupt.
		listener.setDaemon(true);
		listener.start();

		Path drop = Files.writeString(dir.resolve("order.txt"), "three apples", StandardCharsets.UTF_8);
		// Writing outside the inbox and moving the file in atomically means the listener never
		// sees a half-written file.
		Files.move(drop, inbox.toPath().resolve("order.txt"), StandardCopyOption.ATOMIC_MOVE);
		// each observer reads the whole file
		assertEquals("three apples", read.poll(10, TimeUnit.SECONDS));
		assertEquals("three apples", read.poll(10, TimeUnit.SECONDS));

		// the file is deleted in the same scan, before the listener sleeps again
		listener.interrupt();
		listener.join(10000);
		assertFalse(listener.isAlive());
		assertEquals(0, inbox.list().length);
		// No third read: the file was handled only once.
		assertTrue(read.isEmpty());
	}

	@Test
	void aFailedDeleteLeavesTheOtherFilesOfTheScanDeleted(@TempDir Path dir) throws Exception {
		File inbox = dir.toFile();
		Files.writeString(dir.resolve("a.txt"), "a.txt", StandardCharsets.UTF_8);
		Files.writeString(dir.resolve("b.txt"), "b.txt", StandardCharsets.UTF_8);
		DirectoryListener listener = new DirectoryListener(inbox.getPath(), 10);
		BlockingQueue<String> read = new LinkedBlockingQueue<>();
		AtomicBoolean first = new AtomicBoolean(true);
		// the observer takes away the first file itself, so the listener's delete of it fails
		listener.addObserver(stream -> {
			try {
				String name = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
				if (first.getAndSet(false)) {
					// Each file's content is its own name, so the observer can find and delete the
					// very file it is reading.
					Files.delete(dir.resolve(name));
				}
				read.add(name);
			} catch (IOException exc) {
				throw new UncheckedIOException(exc);
			}
		});
		listener.setDaemon(true);
		listener.start();

		assertTrue(read.poll(10, TimeUnit.SECONDS).endsWith(".txt"));
		assertTrue(read.poll(10, TimeUnit.SECONDS).endsWith(".txt"));
		// the later file of that scan was deleted too, so it is not read again
		assertEquals(null, read.poll(500, TimeUnit.MILLISECONDS));
		listener.interrupt();
		listener.join(10000);
		assertEquals(0, inbox.list().length);
	}
}
