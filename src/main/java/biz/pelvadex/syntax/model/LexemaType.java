package biz.pelvadex.syntax.model;

import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;

/**
 * The Enum LexemaType.
 */
public enum LexemaType {

	/**
	 * Each constant holds one shared manager instance, which decides how text maps to a dictionary
	 * entry.
	 */
	WORD(new WordManager()),
	LABEL(new LabelManager()),
	VIRTUAL(new VirtualManager());

	private LexemaTypeManager manager;

	/**
	 * Instantiates a new lexema type.
	 *
	 * @param manager the manager
	 */
	LexemaType(LexemaTypeManager manager) {
		this.manager = manager;
	}

	/**
	 * Gets the dictionary entry.
	 *
	 * @param text the text
	 * @param dictionary the dictionary
	 * @return the dictionary entry
	 */
	public DictionaryEntry getDictionaryEntry(String text, Dictionary dictionary) {
		return manager.getDictionaryEntry(text, dictionary);
	}

}
