package biz.pelvadex.syntax.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import biz.pelvadex.syntax.Syntax;
import biz.pelvadex.syntax.model.InstanceType;
import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.lanbenex.pelvadex.ui.panel.ListArea;

/**
 * Drives the running program as a user does: every step runs on the event thread, and the modal
 * dialogs it opens (JOptionPane, JFileChooser) are answered in order from the test thread.
 */
public final class Ui {

	static {
		// a throwaway java.util.prefs store, unless the build gives one
		if (System.getProperty("java.util.prefs.userRoot") == null)
			System.setProperty("java.util.prefs.userRoot", new File("target/prefs").getAbsolutePath());
	}

	/** The node SyntaxStoredPreferences keeps its choices in. */
	public static final String PREFS_NODE = "biz.pelvadex.syntax.utils.SyntaxStoredPreferences";
	/**
	 * Relative to the working directory, which must hold the shipped config and data folders.
	 */
	public static final File CONFIG = new File("config").getAbsoluteFile();
	public static final File DATA = new File("data").getAbsoluteFile();

	/** An answer to one dialog. */
	public interface Answer {
		void answer(JDialog dialog) throws Exception;
	}

	public interface Step {
		void run() throws Exception;
	}

	private Ui() {
	}

	/** Runs a step on the event thread; each dialog it shows takes the next answer. */
	public static void run(Step step, Answer... answers) throws Exception {
		// Answers are used in the order the dialogs appear.
		Deque<Answer> queue = new ArrayDeque<>(Arrays.asList(answers));
		// Windows already open are never answered; each new dialog is answered once, even if shown
		// again.
		Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<>());
		seen.addAll(Arrays.asList(Window.getWindows()));
		FutureTask<Void> task = new FutureTask<>(() -> {
			step.run();
			return null;
		});
		// invokeLater, not invokeAndWait: the step blocks inside each modal dialog, and this
		// thread must keep looking for dialogs meanwhile.
		SwingUtilities.invokeLater(task);
		List<Object> problems = new ArrayList<>();
		// Thirty seconds for the whole step, dialogs included.
		long end = System.currentTimeMillis() + 30000;
		while (!task.isDone()) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && seen.add(window)) {
					JDialog dialog = (JDialog) window;
					Answer answer = queue.poll();
					if (answer == null)
						problems.add("unexpected dialog: " + describe(dialog));
					// The modal dialog keeps the event queue running, so this runs while the step
					// waits inside it.
					SwingUtilities.invokeAndWait(() -> {
						try {
							if (answer != null)
								answer.answer(dialog);
						} catch (Throwable exc) {
							// Kept to be thrown after the step ends, so the dialog is still
							// disposed and the event thread freed.
							problems.add(exc);
						}
						// a dialog left open would hold the event thread
						dialog.dispose();
					});
				}
			}
			if (System.currentTimeMillis() > end)
				fail("the step did not end; dialogs expected: " + queue.size());
			Thread.sleep(10);
		}
		// Exceptions from answers come first, with their own stack traces; unexpected dialogs then
		// fail with their messages.
		for (Object problem : problems)
			if (problem instanceof Throwable)
				throw new AssertionError((Throwable) problem);
		assertTrue(problems.isEmpty(), problems.toString());
		try {
			task.get();
		} catch (ExecutionException exc) {
			// The step's own exception is thrown unwrapped.
			throw (Exception) exc.getCause();
		}
		// Every answer must have been used.
		assertTrue(queue.isEmpty(), queue.size() + " dialogs expected but not shown");
	}

	private static String describe(JDialog dialog) {
		JOptionPane pane = find(dialog, JOptionPane.class);
		return pane == null ? dialog.getTitle() : String.valueOf(pane.getMessage());
	}

	private static JOptionPane pane(JDialog dialog, String expected) {
		JOptionPane pane = find(dialog, JOptionPane.class);
		assertNotNull(pane, "not an option pane: " + dialog.getTitle());
		String message = String.valueOf(pane.getMessage());
		if (expected != null)
			assertTrue(message.contains(expected), message + " should tell " + expected);
		return pane;
	}

	/** OK or Yes, after checking the message tells the expected text (null: any). */
	public static Answer ok(String expected) {
		// OK_OPTION and YES_OPTION are both 0, so this also answers Yes.
		return dialog -> pane(dialog, expected).setValue(JOptionPane.OK_OPTION);
	}

	public static Answer ok() {
		return ok(null);
	}

	/** Cancel, No, or closing the dialog. */
	public static Answer cancel() {
		return dialog -> {
			JFileChooser chooser = find(dialog, JFileChooser.class);
			if (chooser != null)
				chooser.cancelSelection();
			else
				pane(dialog, null).setValue(JOptionPane.CLOSED_OPTION);
		};
	}

	/** Types a text into an input dialog. */
	public static Answer type(String text) {
		return dialog -> {
			JOptionPane pane = pane(dialog, null);
			pane.setInputValue(text);
			pane.setValue(JOptionPane.OK_OPTION);
		};
	}

	/** Picks the offered value whose text starts with the given one. */
	public static Answer pick(String text) {
		return dialog -> {
			JOptionPane pane = pane(dialog, null);
			Object chosen = null;
			for (Object value : pane.getSelectionValues())
				if (chosen == null && value.toString().startsWith(text))
					chosen = value;
			assertNotNull(chosen, text + " not offered in " + Arrays.toString(pane.getSelectionValues()));
			pane.setInputValue(chosen);
			pane.setValue(JOptionPane.OK_OPTION);
		};
	}

	/** Approves a file chooser titled as expected (null: any) on the given file. */
	public static Answer file(String title, File file) {
		return dialog -> {
			JFileChooser chooser = find(dialog, JFileChooser.class);
			assertNotNull(chooser, "not a file chooser: " + describe(dialog));
			if (title != null)
				assertEquals(title, chooser.getDialogTitle());
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		};
	}

	/** The answers of a first run: the two folders, then the four files in load order. */
	public static Answer[] firstRun() {
		// In the order the program asks; a wrong order fails on the title.
		return new Answer[] { file("choose data folder", DATA), file("choose config folder", CONFIG),
				file("choose category file", new File(CONFIG, "categories.txt")),
				file("choose inheritance file", new File(CONFIG, "inheritance.txt")),
				file("choose rules file", new File(CONFIG, "rules.txt")),
				file("choose dictionary file", new File(CONFIG, "dictionary.txt")) };
	}

	/** Forgets the stored choices, as on a first run. */
	public static void forget() throws Exception {
		Preferences root = Preferences.userRoot();
		// Checked first, as node() would create a missing node.
		if (root.nodeExists(PREFS_NODE))
			root.node(PREFS_NODE).removeNode();
		// Written to the store before the program reads it.
		root.flush();
	}

	/** A first run of the program, shown; the stored choices are forgotten first. */
	public static Syntax start() throws Exception {
		forget();
		Syntax[] syntax = new Syntax[1];
		// The constructor asks for the choices; showing is a second step with no dialog.
		run(() -> syntax[0] = new Syntax(), firstRun());
		run(() -> syntax[0].setVisible(true));
		return syntax[0];
	}

	/** Closes every window the program left open. */
	public static void closeAll() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows())
				window.dispose();
		});
	}

	/**
	 * Depth first in component order, returning the first match or null; other windows are not
	 * searched.
	 */
	public static <T> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component))
				return type.cast(component);
			if (component instanceof Container) {
				T found = find((Container) component, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The first component of the type in any showing window. */
	public static <T> T showing(Class<T> type) {
		for (Window window : Window.getWindows()) {
			T found = window.isShowing() ? find(window, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** The menu item whose text starts with the given one. */
	public static JMenuItem item(Syntax syntax, String menu, String text) {
		for (int m = 0; m < syntax.getJMenuBar().getMenuCount(); m++) {
			JMenu jMenu = syntax.getJMenuBar().getMenu(m);
			// The menu name must match exactly, an item only by prefix, since item texts go on
			// with the chosen name.
			for (int i = 0; jMenu.getText().equals(menu) && i < jMenu.getItemCount(); i++) {
				JMenuItem item = jMenu.getItem(i);
				if (item != null && item.getText().startsWith(text))
					return item;
			}
		}
		throw new AssertionError(menu + " > " + text + " not found");
	}

	/** Chooses a menu item as a click does. */
	public static void menu(Syntax syntax, String menu, String text, Answer... answers) throws Exception {
		JMenuItem item = item(syntax, menu, text);
		run(item::doClick, answers);
	}

	/** The status line (first label) and the message line (second label). */
	public static JLabel label(Syntax syntax, int index) {
		// The labels must stay the first two components of the content pane.
		return (JLabel) syntax.getContentPane().getComponent(index);
	}

	public static PhraseViewer viewer(Syntax syntax) {
		return find(syntax.getContentPane(), PhraseViewer.class);
	}

	public static JTree tree(Syntax syntax) {
		return find(syntax.getContentPane(), JTree.class);
	}

	/** The items a list area shows, as text. */
	public static List<String> texts(ListArea<?> area) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; area.getModel() != null && i < area.getModel().getSize(); i++)
			texts.add(text(area.getModel().get(i)));
		return texts;
	}

	/**
	 * What identifies an item: a word's text (after "supplied " or "computed " for such words), a
	 * rule's id, or else its text.
	 */
	public static String text(Object item) {
		if (item instanceof AbstractWord) {
			AbstractWord word = (AbstractWord) item;
			InstanceType type = word.getInstanceType();
			// Words other than originals carry their lower-cased type first, as in "supplied
			// puella".
			return (type == InstanceType.ORIGINAL ? "" : type.name().toLowerCase() + " ") + word.getText();
		}
		if (item instanceof RuleApplication)
			return ((RuleApplication) item).getRule().getId();
		return item instanceof Rule ? ((Rule) item).getId() : String.valueOf(item);
	}

	/** The index of the first item whose text starts with the given one. */
	public static int index(ListArea<?> area, String text) {
		List<String> texts = texts(area);
		for (int i = 0; i < texts.size(); i++)
			if (texts.get(i).startsWith(text))
				return i;
		throw new AssertionError(text + " not in " + texts);
	}

	/** The first word of the phrase viewer whose text starts with the given one. */
	public static AbstractWord word(Syntax syntax, String text) {
		PhraseViewer viewer = viewer(syntax);
		return viewer.getModel().get(index(viewer, text));
	}

	/** A left click on a list item. */
	public static void select(ListArea<?> area, String text, Answer... answers) throws Exception {
		int index = index(area, text);
		// notify is true, as a real click tells the model.
		run(() -> area.setSelectedIndex(index, true), answers);
	}

	/** A right click (with Ctrl if asked) on a list item. */
	public static void rightClick(ListArea<?> area, String text, boolean ctrl, Answer... answers)
			throws Exception {
		int index = index(area, text);
		JList<?> list = find(area, JList.class);
		run(() -> press(list, list.getCellBounds(index, index), ctrl), answers);
	}

	private static void press(JComponent component, Rectangle bounds, boolean ctrl) {
		// The press lands 3 pixels in and halfway down the cell, inside its bounds, with the right
		// button; dispatchEvent delivers it at once.
		component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				ctrl ? InputEvent.CTRL_DOWN_MASK : 0, bounds.x + 3, bounds.y + bounds.height / 2, 1, false,
				MouseEvent.BUTTON3));
	}

	/** The tree path whose last node shows the given text first (a word's text, a rule id). */
	public static TreePath path(Syntax syntax, String text) {
		JTree tree = tree(syntax);
		// Only rows shown are searched; a node under a collapsed one is not found.
		for (int row = 0; row < tree.getRowCount(); row++) {
			TreePath path = tree.getPathForRow(row);
			SyntaxTreeNode node = (SyntaxTreeNode) ((DefaultMutableTreeNode) path.getLastPathComponent())
					.getUserObject();
			if (text(node).startsWith(text))
				return path;
		}
		throw new AssertionError(text + " not in the tree");
	}

	/** A left click on a tree node. */
	public static void select(Syntax syntax, String text, Answer... answers) throws Exception {
		TreePath path = path(syntax, text);
		run(() -> tree(syntax).setSelectionPath(path), answers);
	}

	/** A right click on a tree node. */
	public static void rightClick(Syntax syntax, String text, Answer... answers) throws Exception {
		TreePath path = path(syntax, text);
		JTree tree = tree(syntax);
		run(() -> press(tree, tree.getPathBounds(path), false), answers);
	}

	/** The top-level words of the tree, as their texts. */
	public static List<String> top(Syntax syntax) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree(syntax).getModel().getRoot();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < root.getChildCount(); i++)
			texts.add(text(((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject()));
		return texts;
	}
}
