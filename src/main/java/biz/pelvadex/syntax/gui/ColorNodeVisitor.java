/*
 * Renders a visited tree node as an HTML string: plain and computed words go through the word
 * renderer, rule applications through the rule-application renderer, and phrases, dictionary
 * entries and property nodes leave the result untouched. Callers visit a node, then read
 * toHtmlString. One mutable field holds the result across visits, so a reused visitor keeps the
 * previous HTML after visiting an ignored kind, and a fresh one returns null.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.RuleApplicationRenderer;
import biz.pelvadex.syntax.gui.renderer.ColorWordRenderer;
import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.SyntaxTreeVisitor;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.Property;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.ComputedWord;
import biz.pelvadex.syntax.model.word.Word;

/**
 * ritorna il nodo come stringa html colorata.
 * 
 *
 */
public class ColorNodeVisitor implements SyntaxTreeVisitor {

	/**
	 * Both renderers are fixed at construction; the visitor only delegates to them.
	 */
	private final ColorWordRenderer wordRenderer;
	private final RuleApplicationRenderer ruleApplicationRenderer;
	/**
	 * Last rendered HTML; each word or rule-application visit overwrites it.
	 */
	private String htmlString;

	/**
	 * costruttore.
	 * 
	 * @param wordRenderer
	 *            il renderizzatore
	 * @param ruleApplicationRenderer
	 *            il convertitore
	 */
	public ColorNodeVisitor(ColorWordRenderer wordRenderer,
			RuleApplicationRenderer ruleApplicationRenderer) {
		this.wordRenderer = wordRenderer;
		this.ruleApplicationRenderer = ruleApplicationRenderer;
	}

	/**
	 * @return il nodo come stringa html
	 */
	public String toHtmlString() {
		return htmlString;
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.word.Word)
	 */
	@Override
	public void visit(Word word) {
		htmlString = wordRenderer.toString(word);
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.word.ComputedWord)
	 */
	@Override
	public void visit(ComputedWord word) {
		htmlString = wordRenderer.toString(word);
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.rule.RuleApplication)
	 */
	@Override
	public void visit(RuleApplication application) {
		htmlString = ruleApplicationRenderer.toHtmlString(application);
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.Phrase)
	 */
	@Override
	public void visit(Phrase phrase) {
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.dictionary.DictionaryEntry)
	 */
	@Override
	public void visit(DictionaryEntry lemmaEntry) {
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
