/*
 * One operation the user can apply to a pronoun through the director.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.word.Word;

interface PronounAction {

	public void perform(SyntaxDirector syntaxDirector, Word pronoun);
}
