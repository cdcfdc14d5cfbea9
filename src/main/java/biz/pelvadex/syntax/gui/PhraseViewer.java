/*
 * Shows every word of the current phrase as a flat, sorted list and turns right-clicks into edits
 * of that phrase. setup walks the phrase's children and collects each found word, the child itself
 * when it differs, and recursively the children of their rule applications. It then sorts the
 * result and installs a new selection model. Selection changes go to the SyntaxDirector, which in
 * turn calls setSelected and refresh here. A plain right-click asks where and how to supply a new
 * instance next to the clicked word; a control right-click deletes the word when nothing else
 * depends on it.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.InstanceType;
import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.utils.SyntaxPreferences;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.ListCellRenderer;

import org.lanbenex.pelvadex.ui.DefaultGenericSelectionModel;
import org.lanbenex.pelvadex.ui.GenericSelectionModel;
import org.lanbenex.pelvadex.ui.SelectionListener;
import org.lanbenex.pelvadex.ui.panel.ListArea;

/**
 * the window that allows the handling of the phrase. the list contains all the
 * words and instances of the phrase
 * 
 * 
 */
public class PhraseViewer extends ListArea<AbstractWord> implements
		SelectionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Source of the phrase and preferences, and receiver of selections, insertions and removals.
	 */
	private SyntaxDirector director;
	/**
	 * Flattened, sorted list built by the last setup. Place.getOrder reads neighbours from it by
	 * list index, so it must match what the list shows.
	 */
	private List<AbstractWord> words;

	public PhraseViewer(SyntaxDirector director,
			SyntaxTreeNodeRenderer nodeRenderer) {
		super(false, false, false);
		this.director = director;
		// Cells are drawn through the given node renderer rather than as plain text.
		ListCellRenderer<Object> renderer = new PhraseViewerRenderer(
				nodeRenderer);
		setCellRenderer(renderer);
	}

	/**
	 * Does nothing: insertion runs through the right-click handler instead.
	 */
	@Override
	public void addAction() {
	}

	/**
	 * Does nothing: deletion runs through control right-click in mousePressed instead.
	 */
	@Override
	public void remAction(int index, AbstractWord item) {
	}

	/**
	 * Does nothing: words are not edited from the list.
	 */
	@Override
	public void editAction(int index, AbstractWord item) {
	}

	/**
	 * Rebuilds the list from scratch on each call, and a null phrase yields an empty list. A new
	 * selection model is created every time, with this viewer registered as its listener.
	 */
	public void setup() {
		Phrase phrase = director.getPhrase();
		List<AbstractWord> children = (phrase != null) ? phrase.getChildren()
				: Collections.<AbstractWord> emptyList();
		this.words = getWords(children);
		Collections.sort(this.words, new WordComparator());
		GenericSelectionModel<AbstractWord> model = new DefaultGenericSelectionModel<AbstractWord>(
				this.words);
		model.addSelectionListener(this);
		setup(model);
	}

	@Override
	public void mousePressed(MouseEvent event) {
		super.mousePressed(event);
		// Only the right button acts here; other clicks get just the default handling done by the
		// super call.
		if (event.getButton() == MouseEvent.BUTTON3) {
			int index = findItemIndex(event);
			AbstractWord word = getItem(index);
			// The clicked row may hold no word, and then nothing happens.
			if (word != null) {
				if (event.isControlDown()) {
					InstanceType instanceType = word.getInstanceType();
					// Deletion needs three checks in order: the instance type allows it, no other
					// word has it as an ancestor, and it has no rule applications.
					if (instanceType.isDeletable()) {
						Phrase phrase = director.getPhrase();
						Set<AbstractWord> anchestors = phrase
								.getAnchestors(word);
						// getAnchestors may count the word itself, and removing it means only
						// other ancestors block the deletion.
						anchestors.remove(word);
						List<RuleApplication> applications = word
								.getApplications();
						if (anchestors.isEmpty() && applications.isEmpty()) {
							// The phrase index is passed, not the viewer index, because the viewer
							// list is flattened and sorted and its positions differ from the
							// phrase's.
							if (askDeletionConfirm())
								this.director.remove(phrase.indexOf(word));
						} else {
							JOptionPane.showMessageDialog(null, word.getText()
									+ " takes part in a rule");
						}
					} else {
						JOptionPane.showMessageDialog(null, instanceType
								+ " is not deletable");
					}
				} else {
					// Without control, the right-click supplies a new instance next to the clicked
					// word.
					supplyInstance(word, index);
				}
			}
		}
	}

	/**
	 * Asks for the place first and then the mode. Cancelling either dialog throws
	 * UserExitException, which ends the operation silently. Any other failure, whether in
	 * computing the order or in the mode's insertion, is reported with one message.
	 */
	private void supplyInstance(AbstractWord word, int index) {
		try {
			Place place = askPlace();
			Mode mode = askMode();
			// The order value places the new instance between the clicked word and its neighbour
			// in this list.
			double order = place.getOrder(word, index, this.words);
			SyntaxPreferences peferences = this.director.getPeferences();
			Dictionary dictionary = peferences.getDictionary();
			mode.supplyInstance(this.words, dictionary, order, this.director);
		} catch (UserExitException e) {
		} catch (Exception exc) {
			JOptionPane.showMessageDialog(null, "apposition.impossible");
		}
	}

	/**
	 * A cancelled dialog returns null, which becomes UserExitException; otherwise the chosen
	 * description is mapped back to its Mode, with DIRECT preselected.
	 */
	private static Mode askMode() throws UserExitException {
		String description = (String) JOptionPane.showInputDialog(null,
				"supply a text", "mode", JOptionPane.QUESTION_MESSAGE, null,
				Mode.descriptions(), Mode.DIRECT.description());
		if (description == null)
			throw new UserExitException();
		return Mode.find(description);
	}

	/**
	 * Same pattern as askMode, with BEFORE preselected.
	 */
	private static Place askPlace() throws UserExitException {
		String description = (String) JOptionPane.showInputDialog(null,
				"supply a text", "where", JOptionPane.QUESTION_MESSAGE, null,
				Place.descriptions(), Place.BEFORE.description());
		if (description == null)
			throw new UserExitException();
		return Place.find(description);
	}

	/**
	 * Only an explicit Yes confirms; No or closing the dialog returns false.
	 */
	private static boolean askDeletionConfirm() {
		int confirm = JOptionPane.showConfirmDialog(null,
				"confirm word deletion", "confirm", JOptionPane.YES_NO_OPTION);
		if (confirm == JOptionPane.YES_OPTION)
			return true;
		return false;
	}

	/**
	 * Reads this viewer's own model rather than the source. An empty selection is not forwarded to
	 * the director.
	 */
	@Override
	public void selectionChanged(GenericSelectionModel<?> source) {
		GenericSelectionModel<AbstractWord> model = getModel();
		AbstractWord selected = model.getSelectedElement();
		if (selected != null)
			this.director.wordSelected(selected);
	}

	/**
	 * Moves the list's selection to the given word by looking up its index in the current model.
	 */
	public void setSelected(AbstractWord selected) {
		int index = getModel().indexOf(selected);
		setSelectedIndex(index, false);
	}

	/**
	 * Selects null, which the director also passes when no word is selected, then repaints.
	 */
	public void refresh() {
		setSelected(null);
		repaint();
	}

	/**
	 * Builds a fresh list, so repeated setup calls never accumulate words.
	 */
	private static List<AbstractWord> getWords(List<AbstractWord> children) {
		List<AbstractWord> words = new ArrayList<AbstractWord>();
		addInstancesWords(words, children);
		return words;
	}

	private static void addInstancesWords(List<AbstractWord> words,
			List<AbstractWord> children) {
		for (AbstractWord child : children) {
			addInstanceWords(words, child);
		}
	}

	/**
	 * Adds the word the visitor finds for the child, then the words under that word's rule
	 * applications. When the child is not that word, the child and its own applications' words
	 * follow, so both appear. The recursion through addApplicationWords goes as deep as rule
	 * applications nest.
	 */
	private static void addInstanceWords(List<AbstractWord> words,
			AbstractWord child) {
		FindWordVisitor visitor = new FindWordVisitor();
		child.accept(visitor);
		AbstractWord word = visitor.getFoundWord();
		words.add(word);
		addApplicationsWords(words, word);
		if (child != word) {
			words.add(child);
			addApplicationsWords(words, child);
		}
	}

	private static void addApplicationsWords(List<AbstractWord> words,
			AbstractWord word) {
		List<RuleApplication> applications = word.getApplications();
		for (RuleApplication application : applications) {
			addApplicationWords(words, application);
		}
	}

	private static void addApplicationWords(List<AbstractWord> words,
			RuleApplication application) {
		List<AbstractWord> children = application.getChildren();
		addInstancesWords(words, children);
	}

}
