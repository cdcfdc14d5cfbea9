/*
 * Parses a dictionary file against the categories map supplied at construction, then registers the
 * dictionary and its path with the preferences.
 */
package biz.pelvadex.syntax.utils;

import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.services.dictionary.DictionaryLoader;

import java.io.File;
import java.io.IOException;
import java.util.prefs.BackingStoreException;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

class DictionaryLoadManager implements FileLoadManager {

	private SyntaxStoredPreferences ssPreferences;
	/**
	 * This map is captured when the manager is built, so the dictionary is read against the
	 * categories loaded at that moment, and those categories must already be loaded.
	 */
	private CategoriesMap categories;

	public DictionaryLoadManager(SyntaxStoredPreferences ssPreferences, CategoriesMap categories) {
		this.ssPreferences = ssPreferences;
		this.categories = categories;
	}

	@Override
	public void load(File file)
			throws IOException, InvalidFileFormat, BackingStoreException {
		final DictionaryLoader dictionaryLoader = new DictionaryLoader(categories);
		final Dictionary dictionary = new Dictionary();
		dictionaryLoader.load(dictionary, file);
		ssPreferences.setDictionary(dictionary, file);
	}

}
