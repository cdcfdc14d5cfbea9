/*
 * Reverts linking a word to an antecedent by setting the word's antecedent back to null; the
 * phrase argument is not used.
 */
package biz.pelvadex.syntax.services.undo;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.word.AbstractWord;

public class ConnectAntecedentUndo implements UndoOperation {
	private AbstractWord word;

	public ConnectAntecedentUndo(AbstractWord word) {
		this.word = word;
	}

	@Override
	public void applyTo(Phrase phrase) {
		word.setAntecedent(null);
	}

}
