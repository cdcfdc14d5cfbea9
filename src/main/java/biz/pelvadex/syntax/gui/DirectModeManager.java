/*
 * Supplies a new word by copying one the user picks: supplyInstance asks for a word from the list,
 * getNewWord builds the copy, and the director receives it. The copy keeps the text and dictionary
 * entry but becomes a supplied virtual word at the given order; subclasses override getNewWord
 * while reusing the selection.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.InstanceType;
import biz.pelvadex.syntax.model.LexemaType;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.Word;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * gestisce l'inserimento di una copia diretta del lessema presente in una casella di partenza.
 * 
 * @see Mode
 * @see AbstractModeManager
 *
 */
class DirectModeManager extends AbstractModeManager implements WordModeManager {

	
	@Override
	public void supplyInstance(List<AbstractWord> words, Dictionary dictionary, double order, SyntaxDirector director) throws UserExitException {
		
		Word word = chooseWord(words);
		Word newWord = getNewWord(word, dictionary, order);
		director.addWord(newWord);
		
	}
	
	@Override
	public Word getNewWord(Word word, Dictionary dictionary, double order) throws UserExitException {
		String text = word.getText();
		DictionaryEntry entry = word.getDictionaryEntry();
		return new Word(InstanceType.SUPPLIED, LexemaType.VIRTUAL, 
				text, null, null, null, null, 0, null, order, "", entry);
	}
	
	private static Word chooseWord(List<AbstractWord> words) throws UserExitException {
		Word word = 
			(Word) JOptionPane.showInputDialog(null, "choose the word", 
					 "word", 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					words.toArray(), null);
		// Null means the dialog was cancelled, so nothing reaches the director.
		if (word == null) {
			throw new UserExitException();
		} else {
			return word;
		}
	}
	

	
}
