package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.EntryWrapper;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.Word;

import java.util.List;

/**
 * gestisce l'inserimento di un lessema in una casella vuota.
 * viene presentato un menu di scelta con tutte le voci del dizionario.
 * 
 * @see AbstractModeManager
 *
 */
class DictionaryModeManager extends AbstractModeManager {


	@Override
	public void supplyInstance(List<AbstractWord> words, Dictionary dictionary, double order, SyntaxDirector director) throws UserExitException {
		// Every dictionary entry is offered, whatever words were passed in.
		List<EntryWrapper> entries = dictionary.getEntries();
		// A cancel raises UserExitException before anything is added to the director.
		Word word = getWordFromDictionaryEntry(order, entries);
		director.addWord(word);
	}

}
