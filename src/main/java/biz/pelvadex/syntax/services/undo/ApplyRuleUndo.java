/*
 * Reverts a rule application by handing the phrase's undoApplyRule both the parent word and the
 * computed word captured at construction, as references.
 */
package biz.pelvadex.syntax.services.undo;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.ComputedWord;

public class ApplyRuleUndo implements UndoOperation {

	private AbstractWord parent;
	private ComputedWord computed;

	public ApplyRuleUndo(AbstractWord parent, ComputedWord computed) {
		this.parent = parent;
		this.computed = computed;
	}

	@Override
	public void applyTo(Phrase phrase) {
		phrase.undoApplyRule(parent, computed);
	}

}
