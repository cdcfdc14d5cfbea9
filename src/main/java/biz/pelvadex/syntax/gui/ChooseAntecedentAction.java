/*
 * Pronoun action that passes the word to the director's antecedent choice.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.word.Word;

class ChooseAntecedentAction implements PronounAction {

	@Override
	public void perform(SyntaxDirector director, Word word) {
		director.chooseAntecedent(word);
	}


}
