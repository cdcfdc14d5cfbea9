/*
 * Tests Preferences, which loads a defaults resource and then a user file from a folder, and
 * MessageCatalog, which looks up translated strings. Both read through a URLClassLoader with a
 * null parent over a temp folder, so only the files written by the test are found as resources.
 * The xml helper writes entries in the java.util.Properties XML format.
 */
package org.lanbenex.pelvadex.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreferencesTest {

	enum Side { LEFT, RIGHT }

	/**
	 * The parent folders are created first because the resource and user folders do not exist in a
	 * new temp directory.
	 */
	private static void xml(Path file, String entries) throws IOException {
		Files.createDirectories(file.getParent());
		Files.writeString(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n"
				+ "<properties>" + entries + "</properties>", StandardCharsets.UTF_8);
	}

	@Test
	void userFileOverridesDefaultsAndGettersType(@TempDir Path dir) throws Exception {
		xml(dir.resolve("res/app.defaults"), "<entry key='size'>12</entry><entry key='bold'>true</entry>"
				+ "<entry key='ratio'>0.5</entry><entry key='color'>255:128:0</entry><entry key='side'>left</entry>"
				+ "<entry key='list'>a,b</entry><entry key='home'>docs</entry><entry key='scale'>x</entry>");
		xml(dir.resolve("user/app.prefs"), "<entry key='size'>14</entry>");
		ClassLoader resources = new URLClassLoader(new URL[] { dir.resolve("res").toUri().toURL() }, null);

		Preferences preferences = new Preferences();
		preferences.load("app.defaults", "app.prefs", dir.resolve("user").toFile(), resources);
		// The user value 14 wins over the default 12, and getString gives the same value as text.
		assertEquals(14, preferences.getInteger("size"));
		assertEquals("14", preferences.getString("size"));
		assertTrue(preferences.getBoolean("bold"));
		assertEquals(0.5, preferences.getDouble("ratio"));
		assertEquals(0.5f, preferences.getFloat("ratio"));
		// scale holds "x": getFloat turns it into 0, while getInteger throws NumberFormatException
		// below.
		assertEquals(0f, preferences.getFloat("scale"));
		assertEquals(new Color(255, 128, 0), preferences.getColor("color"));
		// The stored lower-case "left" still maps to LEFT.
		assertEquals(Side.LEFT, preferences.getEnum(Side.class, "side"));
		assertArrayEquals(new String[] { "a", "b" }, preferences.getArray("list"));
		// A missing key gives an array holding one empty string, not the exception getBoolean
		// throws.
		assertArrayEquals(new String[] { "" }, preferences.getArray("none"));
		assertEquals(new File("docs"), preferences.getFile("home"));
		// The two-argument form resolves the stored relative path against the given folder.
		assertEquals(new File(dir.toFile(), "docs"), preferences.getFile(dir.toFile(), "home"));

		MissingPreferenceException missing = assertThrows(MissingPreferenceException.class,
				() -> preferences.getBoolean("none"));
		assertTrue(missing.getMessage().endsWith(" none"));
		assertThrows(NumberFormatException.class, () -> preferences.getInteger("scale"));

		// without a user file the defaults stay; without defaults nothing loads
		Preferences defaults = new Preferences();
		// other.prefs does not exist in the user folder, so size keeps the default 12.
		defaults.load("app.defaults", "other.prefs", dir.resolve("user").toFile(), resources);
		assertEquals(12, defaults.getInteger("size"));
		IOException exc = assertThrows(IOException.class,
				() -> new Preferences().load("none.defaults", null, null, resources));
		// The message ends with the name of the missing defaults resource.
		assertTrue(exc.getMessage().endsWith(": none.defaults"));
	}

	@Test
	void catalogTranslatesByLocaleAndFallsBackToTheKey(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("msg.properties"), "hello=Hello\n");
		Files.writeString(dir.resolve("msg_it.properties"), "hello=Ciao\n");
		ClassLoader resources = new URLClassLoader(new URL[] { dir.toUri().toURL() }, null);

		MessageCatalog catalog = new MessageCatalog(resources);
		assertEquals("none", catalog.translate("none"));
		// Here the locale is a language code string; msg_it exists, so "hello" gives Ciao.
		catalog.loadCatalog("msg", "it");
		assertEquals("Ciao", catalog.translate("hello"));
		catalog.loadCatalog("msg", Locale.ROOT);
		assertEquals("Hello", catalog.getString("hello"));
		// a missing key is logged and gives the key back
		assertEquals("bye", catalog.translate("bye"));
		// A base name with no bundle fails when it is loaded, not at lookup.
		assertThrows(java.util.MissingResourceException.class, () -> catalog.loadCatalog("nothing"));
	}
}
