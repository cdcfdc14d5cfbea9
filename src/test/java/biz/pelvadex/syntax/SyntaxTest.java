package biz.pelvadex.syntax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.pelvadex.syntax.gui.SyntaxSplash;
import biz.pelvadex.syntax.gui.Ui;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program as started by its main, in a process of its own since it ends with System.exit:
 * the splash, the first run's choosers, the main window, and the exits.
 */
class SyntaxTest {

	/**
	 * A fresh preferences root for each test, given to the child process, so each launch begins as
	 * a first run.
	 */
	@TempDir
	Path prefs;

	/** Started in the child process: main, a key or a click on the splash, then the named way out. */
	public static class Launcher {

		public static void main(String[] args) throws Exception {
			Syntax.main(args);
			SyntaxSplash splash = null;
			// The splash may not be showing yet when main returns, so the child polls for it; the
			// parent's 60 second wait bounds this loop.
			while (splash == null) {
				Thread.sleep(20);
				for (Window window : Window.getWindows())
					if (window instanceof SyntaxSplash && window.isShowing())
						splash = (SyntaxSplash) window;
			}
			Container pane = splash.getContentPane();
			// A space key on the splash, then cancel on the first chooser; the program should exit
			// with 0 before the print below.
			if (args[0].equals("cancel")) {
				Ui.run(() -> pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
						KeyEvent.VK_SPACE, ' ')), Ui.cancel());
				// Reached only if the program did not exit; the parent checks that this text is
				// absent.
				System.out.println("not ended");
			} else {
				Ui.run(() -> pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), 0, 10, 10, 1, false, MouseEvent.BUTTON1)), Ui.firstRun());
				Syntax syntax = null;
				while (syntax == null) {
					Thread.sleep(20);
					for (Window window : Window.getWindows())
						if (window instanceof Syntax && window.isShowing())
							syntax = (Syntax) window;
				}
				// The third menu lists the chosen folders and files; separators come back as null
				// items and are skipped.
				JMenu menu = syntax.getJMenuBar().getMenu(2);
				for (int i = 0; i < menu.getItemCount(); i++)
					if (menu.getItem(i) != null)
						System.out.println(menu.getItem(i).getText());
				Ui.menu(syntax, "File", "Exit");
				System.out.println("not ended");
			}
		}
	}

	private String launch(String way) throws Exception {
		File out = prefs.resolve("out.txt").toFile();
		// Same Java and class path as the test; errors go into the same file, so a failed
		// assertion shows the child's stack trace.
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.util.prefs.userRoot=" + prefs, "-cp", System.getProperty("java.class.path"),
				Launcher.class.getName(), way).redirectErrorStream(true).redirectOutput(out).start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the program did not end");
		String output = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		assertEquals(0, process.exitValue(), output);
		return output;
	}

	/** Job 1: a key on the splash starts the program; a cancelled first chooser ends it with 0. */
	@Test
	void aCancelledFirstChooserExitsWithZero() throws Exception {
		String output = launch("cancel");
		assertTrue(!output.contains("not ended"), output);
	}

	/** Jobs 1 and 3: splash, first run's choosers, the main window naming the files, File > exit. */
	@Test
	void firstRunShowsTheChosenFilesAndExitEndsWithZero() throws Exception {
		String output = launch("exit");
		for (String item : new String[] { "Config folder (config) ...", "Data folder (data) ...",
				"Rules (rules.txt) ...", "Categories (categories.txt) ...", "Dictionary (dictionary.txt) ...",
				"Inheritance (inheritance.txt) ..." })
			assertTrue(output.contains(item + System.lineSeparator()), item + " not in " + output);
		assertTrue(!output.contains("not ended"), output);
	}
}
