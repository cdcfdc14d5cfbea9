/*
 * Checks the Preferences and Font size menus on a program started by Ui.start, which clears the
 * stored choices and answers the first-run choosers; every window is disposed after each test.
 * Each Preferences item shows its current folder or file name in its text. A file of the wrong
 * kind is refused with a message, after which the same chooser opens again. Reload is enabled only
 * while no phrase is open. The font test checks that the tick icon moves, that the three lists and
 * the tree take the new size, and that a window built afterwards starts with that size.
 */
package biz.pelvadex.syntax.gui;

import static biz.pelvadex.syntax.gui.Ui.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.pelvadex.syntax.Syntax;
import biz.pelvadex.syntax.gui.properties.PropertyChooser;
import biz.pelvadex.syntax.gui.rules.RuleChooser;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Preferences and Font size menus of the running program. */
class SettingsTest {

	/**
	 * A new folder for each test: it serves as the other config and data folder and holds the
	 * copied rules file.
	 */
	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		closeAll();
	}

	/**
	 * The full item text holds the current choice in brackets.
	 */
	private static String text(Syntax syntax, String item) {
		return item(syntax, "Preferences", item).getText();
	}

	/** Job 6. */
	@Test
	void preferencesChooseFoldersAndFilesAndRefuseABadFile() throws Exception {
		Syntax syntax = start();
		// The copy has another name, so the item text shows that the new choice was taken.
		File rules = Files.copy(new File(CONFIG, "rules.txt").toPath(), dir.resolve("other-rules.txt")).toFile();
		// Offered to the other choosers as a file of the wrong kind.
		File bad = new File(CONFIG, "dictionary.txt");
		menu(syntax, "Preferences", "Config folder", file("choose config folder", dir.toFile()));
		assertEquals("Config folder (" + dir.getFileName() + ") ...", text(syntax, "Config folder"));
		menu(syntax, "Preferences", "Data folder", file("choose data folder", dir.toFile()));
		assertEquals("Data folder (" + dir.getFileName() + ") ...", text(syntax, "Data folder"));
		// The refused file brings a message naming it, then the same chooser again.
		menu(syntax, "Preferences", "Rules", file("choose rules file", bad), ok("dictionary.txt: "),
				file("choose rules file", rules));
		assertEquals("Rules (other-rules.txt) ...", text(syntax, "Rules"));
		// Cancelling the chooser keeps the previous choice.
		menu(syntax, "Preferences", "Rules", cancel());
		assertEquals("Rules (other-rules.txt) ...", text(syntax, "Rules"));
		menu(syntax, "Preferences", "Categories", file("choose category file", bad), ok("dictionary.txt: "),
				file(null, new File(CONFIG, "categories.txt")));
		// For the dictionary chooser, rules.txt is the file refused.
		menu(syntax, "Preferences", "Dictionary", file("choose dictionary file", new File(CONFIG, "rules.txt")),
				ok("rules.txt: "), file(null, bad));
		menu(syntax, "Preferences", "Inheritance", file("choose inheritance file", bad), ok("dictionary.txt: "),
				file(null, new File(CONFIG, "inheritance.txt")));
		assertEquals("Categories (categories.txt) ...", text(syntax, "Categories"));
		assertEquals("Dictionary (dictionary.txt) ...", text(syntax, "Dictionary"));
		assertEquals("Inheritance (inheritance.txt) ...", text(syntax, "Inheritance"));
		// reload reads the chosen files again, while no phrase is open
		assertTrue(item(syntax, "Preferences", "Reload").isEnabled());
		menu(syntax, "Preferences", "Reload");
		menu(syntax, "File", "Open text", file(null, new File(DATA, "phrase.txt")));
		// Once a phrase is open, Reload is disabled.
		assertFalse(item(syntax, "Preferences", "Reload").isEnabled());
	}

	private static float size(Container container) {
		// The font of the first JList found inside the container.
		return find(container, JList.class).getFont().getSize2D();
	}

	/** Job 7. */
	@Test
	void fontSizeRedrawsTheViewsMovesTheMarkAndIsKept() throws Exception {
		Syntax syntax = start();
		menu(syntax, "File", "Open text", file(null, new File(DATA, "phrase.txt")));
		select(viewer(syntax), "vident");
		// The current size carries the icon; on a fresh first run that size is 12.
		assertNotNull(item(syntax, "Font size", "12").getIcon());
		menu(syntax, "Font size", "18");
		assertNull(item(syntax, "Font size", "12").getIcon());
		assertNotNull(item(syntax, "Font size", "18").getIcon());
		// The viewer and the two choosers are each found in showing windows.
		for (Component view : new Component[] { viewer(syntax), showing(PropertyChooser.class),
				showing(RuleChooser.class) })
			assertEquals(18f, size((Container) view));
		assertEquals(18f, tree(syntax).getFont().getSize2D());
		// the next start
		Syntax[] next = new Syntax[1];
		// No first-run answers are given because the choices stored by start remain; any dialog
		// would fail the step.
		run(() -> next[0] = new Syntax());
		assertNotNull(item(next[0], "Font size", "18").getIcon());
		// The new window's viewer starts at the size chosen before.
		assertEquals(18f, size(viewer(next[0])));
	}
}
