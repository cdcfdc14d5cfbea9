package org.lanbenex.pelvadex.json;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonToolsTest {

	@Test
	void mapsGoToJsonAndBack(@TempDir Path dir) throws Exception {
		Map<String, Object> message = new LinkedHashMap<>();
		message.put("name", "Anna");
		message.put("age", 7);
		message.put("tags", List.of("a", "b"));
		message.put("inner", Map.of("ok", true));
		String json = JsonTools.toJson(message);
		assertEquals("{\"name\":\"Anna\",\"age\":7,\"tags\":[\"a\",\"b\"],\"inner\":{\"ok\":true}}", json);

		// numbers come back as doubles, nested objects as maps
		Map<String, Object> back = JsonTools.toMap(json);
		assertEquals(7.0, back.get("age"));
		assertEquals(List.of("a", "b"), back.get("tags"));
		assertEquals(Map.of("ok", true), back.get("inner"));

		File file = dir.resolve("m.json").toFile();
		Files.writeString(file.toPath(), json, StandardCharsets.UTF_8);
		assertEquals(back, JsonTools.toMap(file));

		assertEquals("{\"x\":1,\"label\":\"p\"}", JsonTools.toString(new Point(1, "p")));
	}

	static class Point {
		int x;
		String label;

		Point(int x, String label) {
			this.x = x;
			this.label = label;
		}
	}
}
