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

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryListenerTest {

	@Test
	void handsEachDroppedFileToItsObserversAndDeletesIt(@TempDir Path dir) throws Exception {
		File inbox = dir.resolve("in/box").toFile();
		DirectoryListener listener = new DirectoryListener(inbox.getPath(), 10);
		assertTrue(inbox.isDirectory());
		BlockingQueue<String> read = new LinkedBlockingQueue<>();
		listener.addObserver(stream -> {
			try {
				read.add(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
			} catch (IOException exc) {
				throw new UncheckedIOException(exc);
			}
		});
		listener.setDaemon(true);
		listener.start();

		Path drop = Files.writeString(dir.resolve("order.txt"), "three apples", StandardCharsets.UTF_8);
		Files.move(drop, inbox.toPath().resolve("order.txt"), StandardCopyOption.ATOMIC_MOVE);
		assertEquals("three apples", read.poll(10, TimeUnit.SECONDS));

		// the file is deleted in the same scan, before the listener sleeps again
		listener.interrupt();
		listener.join(10000);
		assertFalse(listener.isAlive());
		assertEquals(0, inbox.list().length);
		assertTrue(read.isEmpty());
	}
}
