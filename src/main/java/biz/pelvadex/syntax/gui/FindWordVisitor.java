/*
 * Records the word behind a visited tree node: a plain word is stored as is, and other node kinds
 * leave the stored value unchanged. Callers run the visit first, then read getFoundWord.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.SyntaxTreeVisitor;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.Property;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.ComputedWord;
import biz.pelvadex.syntax.model.word.Word;

/**
 * trova la parola corrispondente all'albero selezionato.
 * 
 *
 */
public class FindWordVisitor implements SyntaxTreeVisitor {
	
	/**
	 * Null until a word or computed word is visited; a later such visit replaces it, while other
	 * kinds keep the earlier value.
	 */
	private AbstractWord foundWord;
	
	/**
	 * a visit completed returns the found word.
	 * 
	 * @return the word.
	 */
	public AbstractWord getFoundWord() {
		return foundWord;
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.word.Word)
	 */
	@Override
	public void visit(Word word) {
		foundWord = word;
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.word.ComputedWord)
	 */
	@Override
	public void visit(ComputedWord computedWord) {
		// Stores the computed word's source rather than the computed node, so selecting a computed
		// node finds the word it derives from.
		foundWord = computedWord.getSource();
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
