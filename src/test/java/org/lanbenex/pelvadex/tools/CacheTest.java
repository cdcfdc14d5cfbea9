package org.lanbenex.pelvadex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CacheTest {

	@Test
	void keepsRecentValuesInMemoryAndAllOnDisk(@TempDir Path dir) {
		File folder = dir.resolve("cache").toFile();
		Cache<String, String> cache = new Cache<>(folder, 1);
		cache.put("a/1", "first");
		cache.put("b", "second");
		cache.put("c", "third");
		// each value is also a file named after its key
		assertTrue(new File(folder, "a%2F1").isFile());
		// A new cache on the same folder reads the value back from disk.
		assertEquals("first", new Cache<String, String>(folder, 1).get("a/1"));

		// with the files gone only what memory holds is left: the oldest put was evicted
		for (File file : folder.listFiles()) {
			assertTrue(file.delete());
		}
		assertNull(cache.get("a/1"));
		assertEquals("second", cache.get("b"));
		assertEquals("third", cache.get("c"));
	}
}
