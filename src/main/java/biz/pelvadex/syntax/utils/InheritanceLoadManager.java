/*
 * Parses an inheritance file into a fresh InheritanceMap and passes it, with the file, to the
 * preferences, which install it on ConstraintType.PSPEECH and record the path.
 */
package biz.pelvadex.syntax.utils;

import biz.pelvadex.syntax.model.InheritanceMap;
import biz.pelvadex.syntax.services.dictionary.InheritanceLoader;

import java.io.File;
import java.io.IOException;
import java.util.prefs.BackingStoreException;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

class InheritanceLoadManager implements FileLoadManager {

	private SyntaxStoredPreferences ssPreferences;

	public InheritanceLoadManager(SyntaxStoredPreferences ssPreferences) {
		this.ssPreferences = ssPreferences;
	}

	@Override
	public void load(File file)
			throws IOException, InvalidFileFormat, BackingStoreException {
		final InheritanceLoader loader = new InheritanceLoader();
		final InheritanceMap inheritance = new InheritanceMap();
		loader.load(inheritance, file);
		// This line is not reached when parsing throws, so the earlier inheritance stays in place.
		ssPreferences.setInheritance(inheritance, file);
	}

}
