/*
 * Coordinates phrase editing between the views and the model, and holds the current selection of
 * word, properties and rule. Applying a rule is a sequence: wordSelected picks the parent and
 * opens the property chooser, propertiesSelected opens the rule chooser, ruleSelected computes the
 * choosable nodes, and a further wordSelected on one of them applies the rule. Linking a pronoun
 * works the same way, through chooseAntecedent and a following wordSelected. Rule applications,
 * property changes, added words and antecedent links each push their UndoOperation onto the undo
 * manager. The view setters must be called before setPhrase or any selection, because those
 * methods call into the views.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.Syntax;
import biz.pelvadex.syntax.gui.properties.PropertyChooser;
import biz.pelvadex.syntax.gui.properties.PropertyChooserFrame;
import biz.pelvadex.syntax.gui.rules.RuleChooser;
import biz.pelvadex.syntax.gui.rules.RuleChooserFrame;
import biz.pelvadex.syntax.model.ApplicationCompleteException;
import biz.pelvadex.syntax.model.ApplicationIncompleteException;
import biz.pelvadex.syntax.model.ComputedParentException;
import biz.pelvadex.syntax.model.ParentNotremovableException;
import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.ComputedWord;
import biz.pelvadex.syntax.model.word.Word;
import biz.pelvadex.syntax.services.rules.filter.RuleFilterCondition;
import biz.pelvadex.syntax.services.undo.UndoManager;
import biz.pelvadex.syntax.services.undo.UndoOperation;
import biz.pelvadex.syntax.utils.SyntaxPreferences;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.prefs.BackingStoreException;

import javax.swing.JOptionPane;

public class SyntaxDirector {

	private SyntaxPreferences preferences;
	private Phrase phrase;
	/**
	 * Parent word whose rule application or antecedent link is being built; null when nothing is
	 * in progress.
	 */
	private AbstractWord selectedWord;
	/**
	 * Properties picked for the next rule application, kept apart from the word's own properties
	 * set by chooseProperties.
	 */
	private PropertiesMap selectedProperties;
	private Rule selectedRule;
	private RuleChooser ruleChooser;
	private PropertyChooser propertyChooser;
	private WordChooser wordChooser;
	private PhraseViewer phraseViewer;
	private Syntax syntax;
	/**
	 * Nodes that may be picked as the next child of the rule being applied. ruleSelected fills it
	 * and every wordSelected empties it.
	 */
	private Set<SyntaxTreeNode> choosables;
	/**
	 * Words that may be linked as antecedent of the selected pronoun; chooseAntecedent fills it.
	 */
	private Set<AbstractWord> antecedents;
	/**
	 * Both frames are created on first use and are then only shown or hidden.
	 */
	private PropertyChooserFrame propertyChooserFrame;
	private RuleChooserFrame ruleChooserFrame;
	private UndoManager undoManager;

	public SyntaxDirector(SyntaxPreferences preferences, Syntax syntax) {
		this.preferences = preferences;
		this.syntax = syntax;
		this.choosables = new LinkedHashSet<SyntaxTreeNode>();
		this.antecedents = new LinkedHashSet<AbstractWord>();
		this.undoManager = new UndoManager(syntax);
	}

	/**
	 * The click is classified before the sets are cleared, because clearing them would lose that
	 * information. A choosable word applies the selected rule, an antecedent word is linked to the
	 * selected pronoun, and any other word becomes the new selection. Both special cases need a
	 * word already selected. Whenever no word stays selected, the chooser frames are closed.
	 */
	public void wordSelected(AbstractWord word) {
		boolean chosen = this.choosables.contains(word);
		boolean antecedent = this.antecedents.contains(word);
		this.choosables.clear();
		this.antecedents.clear();
		this.syntax.hideMessage();
		if (word != null && chosen && this.selectedWord != null) {
			applyRule(word);
			this.syntax.setModified();
			// Once the rule application has all its children, the parent is released; otherwise it
			// stays selected for the next child.
			if (this.selectedWord.isComplete()) {
				this.selectedWord = null;
			}
		} else if (word != null && antecedent && this.selectedWord != null) {
			connectAntecedent(word);
			this.syntax.setModified();
			this.selectedWord = null;
		} else {
			// Also reached with null, which deselects in both views and, through the check below,
			// closes the choosers.
			this.selectedWord = word;
			this.phraseViewer.setSelected(word);
			this.wordChooser.setSelected(word);
			if (word != null)
				showPropertyChooser();
		}
		if (this.selectedWord == null)
			closeChoosers();
	}


	/**
	 * Drops any pending choice and closes the choosers but keeps the selected word.
	 */
	public void clear() {
		this.choosables.clear();
		this.antecedents.clear();
		this.syntax.hideMessage();
		closeChoosers();
	}

	/**
	 * Model exceptions are reported as messages, and the views are refreshed whether or not the
	 * rule applied.
	 */
	private void applyRule(AbstractWord word) {
		try {
			UndoOperation undo = this.phrase.applyRule(word,
					this.selectedWord, this.selectedRule,
					this.selectedProperties);
			this.undoManager.push(undo);
			if (!this.selectedWord.isComplete()) {
				// if the word ins't still complete with properties and rule
				// set, the wordSelected method sets it again, but the received properties
				// are no longer valid
				PropertiesMap memoProperties = this.selectedProperties;
				Rule memoRule = this.selectedRule;
				// This call takes wordSelected's plain-selection branch because the sets were
				// already cleared, so it reopens the property chooser for the same parent.
				wordSelected(this.selectedWord);
				propertiesSelected(memoProperties);
				ruleSelected(memoRule);
			}
		} catch (ApplicationCompleteException exc) {
			JOptionPane.showMessageDialog(null, "error.applicationcomplete");
		} catch (ApplicationIncompleteException e) {
			JOptionPane.showMessageDialog(null, "error.applicationincomplete");
		} catch (ComputedParentException exc) {
			JOptionPane.showMessageDialog(null, "error.computedparent");
		} catch (ParentNotremovableException exc) {
			JOptionPane.showMessageDialog(null, "error.notremovable");
		}
		this.wordChooser.refresh();
		this.phraseViewer.refresh();
	}

	private void showPropertyChooser() {
		if (this.propertyChooserFrame == null)
			this.propertyChooserFrame = new PropertyChooserFrame(
					this.propertyChooser);
		this.propertyChooserFrame.setVisible(true);
		this.propertyChooser.refresh();
	}

	/**
	 * A null rule clears the current set in place; otherwise the field is reassigned to the set
	 * that findChoosables returns, so callers should re-read getChoosables.
	 */
	public void ruleSelected(Rule rule) {
		this.selectedRule = rule;
		if (this.selectedRule == null) {
			this.choosables.clear();
		} else {
			this.choosables = RuleFilterCondition.findChoosables(rule,
					this.selectedWord, this.selectedProperties, this.phrase);
		}
		this.wordChooser.showExpandedTree();
		this.phraseViewer.repaint();
		if (rule != null && this.choosables.size() >= 1) {
			int childNumber;
			// Example: a complete parent starts a new application, so the prompt asks for child 1;
			// if the current application already has 2 children, it asks for child 3. A selected
			// word is expected here.
			if (this.selectedWord.isComplete()) {
				childNumber = 1;
			} else {
				RuleApplication currApp = this.selectedWord
						.getCurrentApplication();
				childNumber = currApp.getChildren().size() + 1;
			}
			this.syntax.showMessage("choose child number " + childNumber);
		}
	}

	public Phrase getPhrase() {
		return this.phrase;
	}

	/**
	 * The phrase must be non-null, because its children are read. Undo history is reset for it,
	 * and reloading preferences is allowed only while it has no children.
	 */
	public void setPhrase(Phrase phrase) {
		this.phrase = phrase;
		this.undoManager.clear();
		this.syntax.setUndoEnabled(false);
		this.syntax.setReloadEnabled(this.phrase.getChildren().isEmpty());
		refresh();
	}

	public AbstractWord getSelectedWord() {
		return this.selectedWord;
	}

	public PropertiesMap getSelectedProperties() {
		return this.selectedProperties;
	}

	public void setRuleChooser(RuleChooser ruleChooser) {
		this.ruleChooser = ruleChooser;
	}

	public void setWordChooser(WordChooser ruleInstanceChooser) {
		this.wordChooser = ruleInstanceChooser;
	}

	public Set<SyntaxTreeNode> getChoosables() {
		return this.choosables;
	}

	public SyntaxPreferences getPeferences() {
		return this.preferences;
	}

	public void setPhraseViewer(PhraseViewer phraseViewer) {
		this.phraseViewer = phraseViewer;
	}

	public void setPropertyChooser(PropertyChooser propertyChooser) {
		this.propertyChooser = propertyChooser;
	}

	/**
	 * Changes the selected word's own properties and records an undo step; with no selection, only
	 * the views are refreshed.
	 */
	public void chooseProperties(PropertiesMap properties) {
		if (this.selectedWord != null) {
			UndoOperation undo = this.selectedWord.setProperties(properties);
			this.undoManager.push(undo);
			this.syntax.setModified();
		}
		this.propertyChooser.refresh();
		this.wordChooser.refresh();
		this.phraseViewer.refresh();
	}

	/**
	 * Records properties for the next rule rather than for the word, and opens the rule chooser so
	 * that a rule can be picked next.
	 */
	public void propertiesSelected(PropertiesMap properties) {
		this.selectedProperties = properties;
		if (this.ruleChooserFrame == null)
			this.ruleChooserFrame = new RuleChooserFrame(this.ruleChooser);
		this.ruleChooserFrame.setVisible(true);
		this.ruleChooser.refresh();
	}

	public RulesMap getRules() {
		return this.preferences.getRules();
	}

	public CategoriesMap getCategories() {
		return this.preferences.getCategories();
	}

	public void addWord(Word word) {
		UndoOperation undoOperation = this.phrase.addWord(word);
		this.syntax.setModified();
		this.undoManager.push(undoOperation);
		refresh();
	}

	public void refresh() {
		this.phraseViewer.setup();
		this.wordChooser.refresh();
	}

	/**
	 * With an empty history only a message is shown. In both cases the selection is cleared and
	 * the views are rebuilt.
	 */
	public void undo() {
		if (this.undoManager.isEmpty()) {
			JOptionPane.showMessageDialog(null, "error.undo.impossible");
		} else {
			UndoOperation undo = this.undoManager.pull();
			this.phrase.applyUndo(undo);
			this.syntax.setModified();
		}
		wordSelected(null);
		refresh();
	}

	public void setFontSize(float size) {
		this.phraseViewer.setFontSize(size);
		this.wordChooser.setFontSize(size);
		this.ruleChooser.setFontSize(size);
		this.propertyChooser.setFontSize(size);
	}

	/**
	 * parent must be an AbstractWord, because it is cast before being passed to the phrase.
	 */
	public void release(SyntaxTreeNode parent, ComputedWord computed) {
		this.phrase.undoApplyRule((AbstractWord) parent, computed);
		this.syntax.setModified();
		refresh();
	}

	/**
	 * Order matters: wordSelected hides messages and clears antecedents, so the prompt and the
	 * antecedent set must come after it.
	 */
	public void chooseAntecedent(Word word) {
		wordSelected(word);
		this.syntax.showMessage("choose antecedent for " + word.getText());
		this.antecedents = this.phrase.getAntecedents(word);
		this.wordChooser.refresh();
		this.phraseViewer.refresh();
	}

	/**
	 * Called from wordSelected, which afterwards marks the work modified and clears the selection.
	 */
	private void connectAntecedent(AbstractWord word) {
		UndoOperation undo = this.selectedWord.connectAntecedent(word);
		this.undoManager.push(undo);
		this.wordChooser.refresh();
		this.phraseViewer.refresh();
	}

	public void releaseAntecedent(Word word) {
		UndoOperation undo = word.releaseAntecedent();
		this.syntax.setModified();
		this.undoManager.push(undo);
		this.wordChooser.refresh();
		this.phraseViewer.refresh();
	}

	/**
	 * Hides the frames without disposing them; a frame never shown is still null and is skipped.
	 */
	public void closeChoosers() {
		if (this.ruleChooserFrame != null) {
			this.ruleChooserFrame.setVisible(false);
		}
		if (this.propertyChooserFrame != null) {
			this.propertyChooserFrame.setVisible(false);
		}

	}

	public Set<AbstractWord> getAntecedents() {
		return this.antecedents;
	}

	/**
	 * Cancelling the dialog returns null and leaves the comment unchanged; an empty string is
	 * stored as the comment.
	 */
	public void setComment() {
		if (this.selectedWord == null) {
			JOptionPane.showMessageDialog(null, "please, select a word");
		} else {
			String message = "specify the comment attached to "
					+ this.selectedWord.getText();
			String comment = this.selectedWord.getComment();
			comment = JOptionPane.showInputDialog(null, message, comment);
			if (comment != null) {
				this.selectedWord.setComment(comment);
				this.syntax.setModified();
				clear();
			}
		}
	}

	/**
	 * Each choose method lets the preferences ask for a file or folder and returns only its name,
	 * without the path. A cancel propagates as UserExitException before clear runs, so pending
	 * choices survive it.
	 */
	public String chooseCategories() throws BackingStoreException, UserExitException {
		this.preferences.chooseCategories();
		File categoryFile = this.preferences.getCategoryFile();
		clear();
		return categoryFile.getName();
	}

	public String chooseConfigFolder() throws BackingStoreException, UserExitException {
		this.preferences.chooseConfigFolder();
		File configFolder = this.preferences.getConfigFolder();
		clear();
		return configFolder.getName();
	}

	public String chooseDataFolder() throws BackingStoreException, UserExitException {
		this.preferences.chooseDataFolder();
		File dataFolder = this.preferences.getDataFolder();
		clear();
		return dataFolder.getName();
	}

	public String chooseDictionary() throws BackingStoreException, UserExitException {
		this.preferences.chooseDictionary();
		File dictionaryFile = this.preferences.getDictionaryFile();
		clear();
		return dictionaryFile.getName();
	}

	public String chooseInheritance() throws BackingStoreException, UserExitException {
		this.preferences.chooseInheritance();
		File inheritanceFile = this.preferences.getInheritanceFile();
		clear();
		return inheritanceFile.getName();
	}

	/**
	 * As with the choose methods, clear runs only after a successful reload.
	 */
	public void reloadPreferences() throws BackingStoreException, UserExitException {
		this.preferences.reload();
		clear();
	}

	public String chooseRules() throws BackingStoreException, UserExitException {
		this.preferences.chooseRules();
		File rulesFile = this.preferences.getRulesFile();
		clear();
		return rulesFile.getName();
	}

	/**
	 * The index counts positions in the phrase, not in the sorted viewer list.
	 */
	public void remove(int index) {
		this.phrase.remove(index);
		this.syntax.setModified();
		refresh();
	}
}
