/*
 * Releases a pronoun's antecedent through the director, which records an undo step.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.word.Word;

class ReleaseAntecedentAction implements PronounAction {

	@Override
	public void perform(SyntaxDirector syntaxDirector, Word pronoun) {
		syntaxDirector.releaseAntecedent(pronoun);
	}

}
