/*
 * Builds the dictionary entry for a label from its text alone, without looking anything up in the
 * dictionary. Each call creates an entry with id 0 and the given text. One property map is added
 * to its part-of-speech list, holding a single PSPEECH value of "label".
 */
package biz.pelvadex.syntax.model;

import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;

/**
 * The Class LabelManager.
 */
class LabelManager implements LexemaTypeManager {

	/**
	 * {@inheritDoc}
	 *
	 * @see biz.pelvadex.syntax.model.LexemaTypeManager#getDictionaryEntry(java.lang.String, biz.pelvadex.syntax.model.dictionary.Dictionary)
	 */
	@Override
	public DictionaryEntry getDictionaryEntry(String text, Dictionary dictionary) {
		PropertiesMap propertiesMap = new PropertiesMap();
		propertiesMap.put(PropertyType.PSPEECH, new PropertyValue("label"));
		DictionaryEntry entry = new DictionaryEntry(0, text);
		entry.getPartOfSpeech().add(propertiesMap);
		return entry;
	}

}
