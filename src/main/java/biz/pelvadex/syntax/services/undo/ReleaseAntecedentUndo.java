/*
 * Reverts releasing a word's antecedent by putting back the antecedent saved at construction; the
 * word itself carries the change, so the phrase argument is unused.
 */
package biz.pelvadex.syntax.services.undo;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.word.AbstractWord;

public class ReleaseAntecedentUndo implements UndoOperation {
	private AbstractWord word;
	private AbstractWord antecedent;

	public ReleaseAntecedentUndo(AbstractWord word, AbstractWord antecedent) {
		this.word = word;
		this.antecedent = antecedent;
	}

	@Override
	public void applyTo(Phrase phrase) {
		word.setAntecedent(antecedent);
	}
}
