/*
 * Abstract base for the ModeManager implementations, sharing one helper: the user picks a
 * dictionary entry in a modal dialog, and that entry becomes a new supplied virtual Word with the
 * entry's key as text and the given order. Cancelling the dialog ends the insertion with
 * UserExitException.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.EntryWrapper;
import biz.pelvadex.syntax.model.InstanceType;
import biz.pelvadex.syntax.model.LexemaType;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.word.Word;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * gestisce le modalità di inserimento del quantificatore.
 * @see Mode
 * 
 *
 */
abstract class AbstractModeManager implements ModeManager {
	
	
	public static Word getWordFromDictionaryEntry(double order, List<EntryWrapper> entries) throws UserExitException {
		EntryWrapper entry = 
				(EntryWrapper) JOptionPane.showInputDialog(null, "entry", 
						"choose a dictionary entry", 
					JOptionPane.QUESTION_MESSAGE, null, 
					entries.toArray(), null);
		// Null means the dialog was cancelled or closed, so callers stop before any word is added.
		if (entry == null) {
			throw new UserExitException();
			
		} 
		String key = entry.getKey();
		DictionaryEntry dictionaryEntry = entry.getValue();
		return new Word(InstanceType.SUPPLIED, 
				LexemaType.VIRTUAL, key, 
				null, null, null, null,  0, 
				null, order, "", dictionaryEntry);
				
		
	}

	
}
