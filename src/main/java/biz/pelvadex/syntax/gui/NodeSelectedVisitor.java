package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.SyntaxTreeVisitor;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.Property;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.ComputedWord;
import biz.pelvadex.syntax.model.word.Word;

import javax.swing.JOptionPane;

/**
 * notifica al syntax un nodo selezionato.
 * 
 * oppure, per un'applicazione di regola, ne chiede conferma e ne richiede il rilascio.
 * @see SyntaxTreeNode
 * 
 *
 */
public class NodeSelectedVisitor implements SyntaxTreeVisitor {

	private SyntaxDirector director;
	private SyntaxTreeNode node;
	private SyntaxTreeNode releasable;

	/**
	 * Costruttore.
	 * 
	 * Il nodo selezionato e' uno soltanto, il releasable puo' essere null, il nodo stesso o un altro nodo.
	 * @param director
	 *            il syntax
	 * @param selected
	 *            il nodo selezionato
	 * @param releasable
	 *            il nodo da rilasciare
	 */
	public NodeSelectedVisitor(SyntaxDirector director,
			SyntaxTreeNode selected, SyntaxTreeNode releasable) {
		this.director = director;
		this.node = selected;
		this.releasable = releasable;
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.word.ComputedWord)
	 */
	@Override
	public void visit(ComputedWord word) {
		director.wordSelected(word);
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.word.Word)
	 */
	@Override
	public void visit(Word word) {
		director.wordSelected(word);
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.Phrase)
	 */
	@Override
	public void visit(Phrase phrase) {
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.rule.RuleApplication)
	 */
	@Override
	public void visit(RuleApplication ruleApplication) {
		// With no releasable node the confirmation is skipped entirely.
		if (releasable != null) {
			int response = JOptionPane.showConfirmDialog(null, "The rule " + ruleApplication.toString() + " will be released: are you sure?", "Attention", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (response == JOptionPane.YES_OPTION) {
				// When the releasable node is the selected node itself, null is passed as the
				// computed word. Otherwise the releasable node must be a ComputedWord, or the cast
				// fails.
				ComputedWord computed = (ComputedWord) (node == releasable ? null : releasable);
				director.release(node, computed);
			}
		}
		// The word selection is always cleared after a rule application is visited, whether or not
		// the release was confirmed.
		director.wordSelected(null);
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.dictionary.DictionaryEntry)
	 */
	@Override
	public void visit(DictionaryEntry dictionaryEntry) {
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.properties.PropertiesMap)
	 */
	@Override
	public void visit(PropertiesMap propertiesMap) {
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.properties.Property)
	 */
	@Override
	public void visit(Property propertiesNode) {
	}

}
