package biz.pelvadex.syntax.model;

import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;

/**
 * The Interface LexemaTypeManager.
 */
interface LexemaTypeManager {

	/**
	 * Gets the dictionary entry.
	 *
	 * @param text the text
	 * @param dictionary the dictionary
	 * @return the dictionary entry
	 */
	DictionaryEntry getDictionaryEntry(String text, Dictionary dictionary);

}
