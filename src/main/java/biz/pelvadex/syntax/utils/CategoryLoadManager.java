/*
 * Parses a categories file into a new map. Only after parsing succeeds does it hand the map and
 * the file to the preferences, which keep the map and record the path.
 */
package biz.pelvadex.syntax.utils;

import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.services.dictionary.CategoriesLoader;

import java.io.File;
import java.io.IOException;
import java.util.prefs.BackingStoreException;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

class CategoryLoadManager implements FileLoadManager {

	private SyntaxStoredPreferences ssPreferences;

	public CategoryLoadManager(SyntaxStoredPreferences ssPreferences) {
		this.ssPreferences = ssPreferences;
	}

	@Override
	public void load(File file)
			throws IOException, InvalidFileFormat, BackingStoreException {
		final CategoriesLoader categoryLoader = new CategoriesLoader();
		final CategoriesMap categories = new CategoriesMap();
		categoryLoader.load(categories, file);
		// This line is reached only if load did not throw, so a bad file leaves the earlier
		// categories and the stored path unchanged.
		ssPreferences.setCategories(categories, file);
	}

}
