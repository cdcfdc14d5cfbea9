/*
 * Contract for loaders that parse one file and then register its content with the preferences.
 */
package biz.pelvadex.syntax.utils;

import java.io.File;
import java.io.IOException;
import java.util.prefs.BackingStoreException;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

interface FileLoadManager {

	void load(File file)
			throws IOException, InvalidFileFormat, BackingStoreException;
}
