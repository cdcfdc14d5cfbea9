/*
 * Produces a new Word under a parent at a given order value using a dictionary, or ends with one
 * of the two declared exceptions instead.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.ApplicationIncompleteException;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.word.Word;

interface WordModeManager {
	Word getNewWord(Word parent, Dictionary dictionary, double order)
			throws UserExitException, ApplicationIncompleteException;
}
