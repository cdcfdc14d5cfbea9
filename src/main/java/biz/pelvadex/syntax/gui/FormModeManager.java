package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.EntryWrapper;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.word.Word;

import java.util.List;

/**
 * gestisce la copia del lessema di base in una forma diversa.
 * 
 * @see AbstractModeManager 
 *
 */
class FormModeManager extends DirectModeManager {
	

	@Override
	public Word getNewWord(Word word, Dictionary dictionary, double order) throws UserExitException {
		String lexema = word.getText();
		// Offers only the dictionary entries that match the text of the chosen base word.
		List<EntryWrapper> entries = dictionary.getEntries(lexema);
		return getWordFromDictionaryEntry(order, entries);
	}

	
}
