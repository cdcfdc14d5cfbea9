/*
 * Contract for one way of supplying a new word from candidate words and a dictionary at a given
 * order; each implementation in this package hands its result to director.addWord, and
 * cancellation surfaces as UserExitException.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.ApplicationCompleteException;
import biz.pelvadex.syntax.model.ApplicationIncompleteException;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.List;

/**
 * gestisce le modalità di inserimento del quantificatore.
 * @see Mode
 * 
 *
 */
interface ModeManager {
	

	void supplyInstance(List<AbstractWord> words,
			Dictionary dictionary, double order, SyntaxDirector director) 
			throws UserExitException, ApplicationIncompleteException, ApplicationCompleteException;
}
