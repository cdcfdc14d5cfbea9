/*
 * Drives the program's phrase work on the shipped phrase, step by step, through the Ui helpers.
 * Before each test a first run is started with freshly forgotten choices, the phrase is opened
 * from the File menu and the phrase viewer is kept; after each test every window is disposed. Each
 * click or menu step goes through Ui.run on the event thread, and the listed answers go, in order,
 * to the dialogs it opens, so a dialog that is missing or unexpected fails the step. Checks
 * compare Ui.text forms, where supplied and computed words carry that prefix and rules show their
 * id, along with list backgrounds, the tree's top level and word fields.
 */
package biz.pelvadex.syntax.gui;

import static biz.pelvadex.syntax.gui.Ui.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.pelvadex.syntax.Syntax;
import biz.pelvadex.syntax.gui.properties.PropertyChooser;
import biz.pelvadex.syntax.gui.rules.RuleChooser;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lanbenex.pelvadex.ui.panel.ListArea;

/**
 * The phrase work of the running program on the shipped phrase (data/phrase.txt: puella et nauta
 * in silva rosam bonam vident, eam amant.), each job driven as the user does it.
 */
class PhraseWorkTest {

	/**
	 * The window of the current test, replaced by open before each test.
	 */
	private Syntax syntax;
	/**
	 * The viewer of that window's words, which the tests click and read.
	 */
	private PhraseViewer list;

	@BeforeEach
	void open() throws Exception {
		// start forgets the stored choices and answers the six first-run choosers, so each test
		// begins from the same files.
		syntax = start();
		// The chooser's title is not checked; the file must be approved for the viewer to hold any
		// words.
		menu(syntax, "File", "Open text", file(null, new File(DATA, "phrase.txt")));
		list = viewer(syntax);
	}

	@AfterEach
	void close() throws Exception {
		// Disposed windows no longer show, so the next test's lookups through showing and
		// Window.getWindows find only its own window.
		closeAll();
	}

	/**
	 * Looked up again on each call, so it always follows the window now showing.
	 */
	private static PropertyChooser readings() {
		return showing(PropertyChooser.class);
	}

	private static RuleChooser rules() {
		return showing(RuleChooser.class);
	}

	private String message() {
		// The second label is the message line; a hidden one reads as empty, which is how a
		// finished choice is checked.
		return label(syntax, 1).isVisible() ? label(syntax, 1).getText() : "";
	}

	/** The background an item of a list area is drawn with. */
	private static Color background(ListArea<?> area, String text) {
		// find returns the first JList inside the area, which is the area's own scrolled list.
		JList<Object> jList = find(area, JList.class);
		int index = index(area, text);
		// Rendered as unselected and without focus, so the colour is the one the renderer gives
		// the item itself, not the selection highlight.
		return jList.getCellRenderer()
				.getListCellRendererComponent(jList, jList.getModel().getElementAt(index), index, false, false)
				.getBackground();
	}

	/** Selects the head, picks the rule and clicks the children in turn. */
	private void apply(String head, String rule, String... children) throws Exception {
		// No answers are passed, so a dialog opened by any of these clicks fails the step.
		select(list, head);
		select(rules(), rule);
		for (String child : children)
			select(list, child);
	}

	/** Job 2. */
	@Test
	void openTextShowsTheWordsInListAndTreeAndTheFileInTheStatus() {
		List<String> words = List.of("puella", "et", "nauta", "in", "silva", "rosam", "bonam", "vident", "eam",
				"amant");
		// Before any rule is applied, the viewer and the tree's top level hold the same ten words
		// in the same order.
		assertEquals(words, texts(list));
		assertEquals(words, top(syntax));
		assertTrue(label(syntax, 0).getText().startsWith(new File(DATA, "phrase.txt").getPath() + " - "));
	}

	/** Job 3 (File > exit ends the process: SyntaxTest). */
	@Test
	void closeEmptiesTheViews() throws Exception {
		menu(syntax, "File", "Close");
		// texts gives an empty list whether the viewer's model is emptied or removed.
		assertEquals(List.of(), texts(list));
		assertEquals(List.of(), top(syntax));
		assertEquals("no phrase loaded", label(syntax, 0).getText());
	}

	/** Job 4. */
	@Test
	void undoTakesBackEachChange() throws Exception {
		// Applying R02 to vident with rosam moves rosam under vident and out of the top level.
		apply("vident", "R02", "rosam");
		assertFalse(top(syntax).contains("rosam"));
		menu(syntax, "Edit", "Undo");
		assertTrue(top(syntax).contains("rosam"));

		// Three choice dialogs follow; pick takes the first offered value that starts with each
		// text.
		rightClick(list, "amant", false, pick("before"), pick("copy directly"), pick("1 puella"));
		assertTrue(texts(list).contains("supplied puella"));
		menu(syntax, "Edit", "Undo");
		assertFalse(texts(list).contains("supplied puella"));

		select(list, "puella");
		// Making the ablative reading the word's properties leaves one reading; after the undo
		// both come back.
		rightClick(readings(), "N, f, sg, abl", false, ok());
		menu(syntax, "Edit", "Undo");
		select(list, "puella");
		assertEquals(2, texts(readings()).size());

		rightClick(syntax, "eam", ok());
		select(list, "puella");
		menu(syntax, "Edit", "Undo");
		assertNull(word(syntax, "eam").getAntecedent());
		rightClick(syntax, "eam", ok());
		select(list, "puella");
		rightClick(syntax, "eam", ok());
		menu(syntax, "Edit", "Undo");
		assertSame(word(syntax, "puella"), word(syntax, "eam").getAntecedent());

		menu(syntax, "Edit", "Undo");
		assertFalse(item(syntax, "Edit", "Undo").isEnabled());
		// Calling undo directly gets past the disabled item and shows one error dialog.
		run(syntax::undo, ok("error.undo.impossible"));
	}

	/** Job 5. */
	@Test
	void commentGoesOnTheSelectedWord() throws Exception {
		// With no word selected, Comment only shows a message.
		menu(syntax, "Edit", "Comment", ok("please, select a word"));
		select(list, "et");
		menu(syntax, "Edit", "Comment", type("joins the subjects"));
		assertEquals("joins the subjects", word(syntax, "et").getComment());
	}

	/** Job 8. */
	@Test
	void selectingAWordListsItsReadingsGreyingThoseNoRuleUses() throws Exception {
		select(list, "vident");
		// vident has a single reading.
		assertEquals(List.of("V, pl, ind, act, pres, PERSON_3"), texts(readings()));
		assertFalse(Color.LIGHT_GRAY.equals(background(readings(), "V")));
		// the one reading is taken at once
		assertEquals(List.of("R02"), texts(rules()));
		// This form of select clicks the tree node, not the viewer item.
		select(syntax, "puella");
		assertEquals(List.of("N, f, sg, nom, PERSON_3", "N, f, sg, abl, PERSON_3"), texts(readings()));
		// Neither of puella's readings is used by a rule here, so both are grey and no rule is
		// listed.
		assertEquals(Color.LIGHT_GRAY, background(readings(), "N, f, sg, nom"));
		assertEquals(Color.LIGHT_GRAY, background(readings(), "N, f, sg, abl"));
		assertEquals(List.of(), texts(rules()));
	}

	/** Job 9. */
	@Test
	void pickingAReadingListsTheRulesByPreferenceColouredByThreshold() throws Exception {
		// puella et nauta become a plural subject, in silva an adverbial: vident takes three rules
		apply("et", "R06", "puella", "nauta");
		apply("in", "R04", "silva");
		select(list, "vident");
		// Picking the reading refreshes the rule list, which holds three rules in this order.
		select(readings(), "V");
		assertEquals(List.of("R01", "R02", "R05"), texts(rules()));
		// The colours are compared exactly, alpha included.
		assertEquals(new Color(0, 200, 0, 100), background(rules(), "R01"));
		assertEquals(new Color(200, 200, 0, 100), background(rules(), "R02"));
	}

	/** Job 10. */
	@Test
	void rightClickOnAReadingMakesItTheWordsProperties() throws Exception {
		select(list, "puella");
		// The message names the reading without PERSON_3, while the stored properties include it.
		rightClick(readings(), "N, f, sg, abl", false, ok("select current properties: N, f, sg, abl"));
		assertEquals("N, f, sg, abl, PERSON_3", word(syntax, "puella").getProperties().toString());
		assertEquals(List.of("N, f, sg, abl, PERSON_3"), texts(readings()));
	}

	/** Job 11. */
	@Test
	void pickingARuleMarksTheCandidatesAndTheClickedOneBecomesAChild() throws Exception {
		select(list, "vident");
		select(rules(), "R02");
		assertEquals("choose child number 1", message());
		// Candidates for the first child are painted yellow in the viewer; puella is not one.
		assertEquals(Color.YELLOW, background(list, "rosam"));
		assertEquals(Color.YELLOW, background(list, "eam"));
		assertFalse(Color.YELLOW.equals(background(list, "puella")));
		// Clicking a candidate makes it the child and clears the message.
		select(list, "rosam");
		assertEquals("", message());
		// The path runs from the head, through the rule application, to the child.
		assertEquals(List.of("vident", "R02", "rosam"), pathTexts(path(syntax, "rosam")));
		// a rule with newnode puts a computed word in place of its head
		apply("in", "R04", "silva");
		assertEquals(List.of("puella", "et", "nauta", "computed in", "bonam", "vident", "eam", "amant"),
				top(syntax));
		// The computed word heads the path, above the original head in.
		assertEquals(List.of("computed in", "in", "R04", "silva"), pathTexts(path(syntax, "silva")));
		// a rule of two children asks for the second one
		select(list, "et");
		select(rules(), "R06");
		select(list, "puella");
		assertEquals("choose child number 2", message());
	}

	private static List<String> pathTexts(TreePath path) {
		// Nodes without a user object are skipped; the others go through Ui.text, so a rule
		// application appears as its rule id.
		List<String> texts = new ArrayList<>();
		for (Object node : path.getPath())
			if (((DefaultMutableTreeNode) node).getUserObject() != null)
				texts.add(text(((DefaultMutableTreeNode) node).getUserObject()));
		return texts;
	}

	/** Job 12. */
	@Test
	void selectingARuleApplicationInTheTreeReleasesIt() throws Exception {
		apply("vident", "R02", "rosam");
		apply("in", "R04", "silva");
		// Cancelling the confirmation leaves R02 applied.
		select(syntax, "R02", cancel());
		assertFalse(top(syntax).contains("rosam"));
		// The confirmation names both the rule id and its description.
		select(syntax, "R02", ok("The rule R02 - direct object of an active verb will be released"));
		assertTrue(top(syntax).contains("rosam"));
		select(syntax, "R04", ok("The rule R04"));
		// Once both rules are released, the top level is back to the ten original words in order.
		assertEquals(List.of("puella", "et", "nauta", "in", "silva", "rosam", "bonam", "vident", "eam", "amant"),
				top(syntax));
	}

	/** Job 13. */
	@Test
	void rightClickOnAPronounInTheTreeConnectsAndReleasesItsAntecedent() throws Exception {
		rightClick(syntax, "vident"); // not connectable: nothing asked
		rightClick(syntax, "eam", ok("Do you want to choose an antecedent for eam?"));
		// The choice now waits for a click, and puella is marked as a candidate.
		assertEquals("choose antecedent for eam", message());
		assertEquals(Color.YELLOW, background(list, "puella"));
		select(list, "puella");
		assertSame(word(syntax, "puella"), word(syntax, "eam").getAntecedent());
		rightClick(syntax, "eam", ok("Do you want to release the antecedent for eam?"));
		assertNull(word(syntax, "eam").getAntecedent());
	}

	/** Job 14. */
	@Test
	void rightClickOnAWordSuppliesAnotherBeforeOrAfterIt() throws Exception {
		rightClick(list, "amant", false, pick("before"), pick("copy directly"), pick("1 puella"));
		rightClick(list, "amant", false, pick("after"), pick("copy in another form"), pick("3 nauta"),
				pick("6: [ nauta ]"));
		rightClick(list, "puella", false, pick("before"), pick("copy from dictionary"), pick("4: [ rosa ]"));
		rightClick(list, "puella", false, cancel()); // a cancelled choice adds nothing
		// Each supplied word sits in the viewer at its place in the phrase.
		assertEquals(List.of("supplied rosam", "puella", "et", "nauta", "in", "silva", "rosam", "bonam", "vident",
				"eam", "supplied puella", "amant", "supplied nauta"), texts(list));
		// The expected orders put each supplied word between its neighbours: 0.5 before puella,
		// 9.5 before amant, 11.0 after amant.
		assertEquals(List.of(0.5, 9.5, 11.0), List.of(word(syntax, "supplied rosam").getOrder(),
				word(syntax, "supplied puella").getOrder(), word(syntax, "supplied nauta").getOrder()));
	}

	/** Job 15. */
	@Test
	void ctrlRightClickDeletesOnlyAFreeSuppliedWord() throws Exception {
		apply("vident", "R02", "rosam"); // the list now holds more words than the phrase's top level
		rightClick(list, "amant", false, pick("before"), pick("copy directly"), pick("6 rosam"));
		rightClick(list, "amant", false, pick("after"), pick("copy directly"), pick("7 bonam"));
		// An original word is refused with a message and is not deleted.
		rightClick(list, "amant", true, ok("ORIGINAL is not deletable"));
		// Cancelling the confirmation keeps the word.
		rightClick(list, "supplied rosam", true, cancel());
		assertTrue(texts(list).contains("supplied rosam"));
		rightClick(list, "supplied rosam", true, ok("confirm word deletion"));
		// supplied rosam is gone; rosam itself is missing because R02 put it under vident.
		assertEquals(List.of("puella", "et", "nauta", "in", "silva", "bonam", "vident", "eam", "amant",
				"supplied bonam"), top(syntax));
		// R03 makes supplied bonam a child of rosam.
		apply("rosam", "R03", "supplied bonam");
		// A word that takes part in a rule is refused, and the tree still shows it under R03.
		rightClick(list, "supplied bonam", true, ok("bonam takes part in a rule"));
		assertEquals(List.of("vident", "R02", "rosam", "R03", "supplied bonam"),
				pathTexts(path(syntax, "supplied bonam")));
	}
}
