/*
 * Records folder and data file paths in the user Preferences tree and holds the data loaded from
 * those files. Construction makes sure a data folder and a config folder are recorded, prompting
 * with a Swing chooser if either is missing, and then runs reload. Each data file is parsed by a
 * FileLoadManager, which calls back into a setter here. That setter keeps the result and writes
 * the path, so a path is stored only once its file has parsed.
 */
package biz.pelvadex.syntax.utils;

import biz.pelvadex.syntax.gui.SyntaxMessage;
import biz.pelvadex.syntax.gui.UserExitException;
import biz.pelvadex.syntax.model.InheritanceMap;
import biz.pelvadex.syntax.model.constraint.ConstraintType;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.services.rules.constraints.ValuesManager;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class SyntaxStoredPreferences implements SyntaxPreferences {

	private static final String CONFIG = "config";
	private static final String DATA = "data";
	private static final String FONTSIZE = "fontSize";
	/**
	 * Pattern "0" keeps no fraction digits, so font sizes are stored and read back as whole
	 * numbers.
	 */
	private static final DecimalFormat SIZE_FORMAT = new DecimalFormat("0");
	private static final String CATEGORY = "category";
	private static final String DICTIONARY = "dictionary";
	private static final String INHERITANCE = "inheritance";
	private static final String RULES = "rules";

	private Preferences preferences;
	private final JFileChooser fileChooser;

	private RulesMap rules;
	private Dictionary dictionary;
	private CategoriesMap categories;

	public SyntaxStoredPreferences() throws BackingStoreException, UserExitException {

		// Settings live under a user-level node named by this class's canonical name.
		final Preferences prefsRoot = Preferences.userRoot();
		final String className = getClass().getCanonicalName();
		this.preferences = prefsRoot.node(className);
		this.fileChooser = new JFileChooser();
		// Both folders must be recorded before the config folder seeds the chooser's starting
		// directory below.
		ensureFolderPreference(SyntaxStoredPreferences.DATA);
		ensureFolderPreference(SyntaxStoredPreferences.CONFIG);
		final File configFolder = getConfigFolder();
		fileChooser.setCurrentDirectory(configFolder);
		reload();
	}

	@Override
	public void reload() throws BackingStoreException, UserExitException {
		/*
		 * The order is important. Category needed for dictionary load.
		 */
		FileLoadManager manager = new CategoryLoadManager(this);
		loadFile(SyntaxStoredPreferences.CATEGORY, false, manager);

		manager = new InheritanceLoadManager(this);
		loadFile(SyntaxStoredPreferences.INHERITANCE, false, manager);

		manager = new RulesLoadManager(this);
		loadFile(SyntaxStoredPreferences.RULES, false, manager);

		// The categories field was set through setCategories by the category load above; building
		// this manager earlier would capture a null or stale map.
		manager = new DictionaryLoadManager(this, categories);
		loadFile(SyntaxStoredPreferences.DICTIONARY, false, manager);
	}

	/**
	 * Uses the stored path unless none exists or force is set, in which case the user picks a
	 * file. Every failed load re-prompts until a load succeeds, and only UserExitException from a
	 * cancelled prompt or BackingStoreException ends the loop early.
	 */
	private void loadFile(String key, boolean force, FileLoadManager manager)
			throws BackingStoreException, UserExitException {
		File file;

		file = getFilePreference(key);
		if (file == null || force)
			file = chooseLoadFile(key);
		boolean fail;
		do {
			fail = loadFile(file, manager);
			if (fail)
				file = chooseLoadFile(key);
		} while (fail);
	}

	private File chooseLoadFile(String key) throws UserExitException {
		return chooseFilePreference(key, JFileChooser.FILES_ONLY);
	}

	/**
	 * Returns true on failure so the caller retries. Format and I/O errors are shown to the user
	 * instead of being thrown, and a format error is prefixed with the file name, for example
	 * "rules.txt: " followed by the exception text.
	 */
	private static boolean loadFile(File file, FileLoadManager manager) throws BackingStoreException  {
		boolean fail;
		try {
			manager.load(file);
			fail = false;
		} catch (InvalidFileFormat exc) {
			final String message = file.getName() + ": " + exc.toString();
			SyntaxMessage.showMessage(message);
			fail = true;
		} catch (IOException exc) {
			SyntaxMessage.showMessage(exc.toString());
			fail = true;
		}
		return fail;
	}

	private void chooseFolderPreference(String key)
			throws UserExitException, BackingStoreException {

		final File file = chooseFilePreference(key, JFileChooser.DIRECTORIES_ONLY);
		putFile(key, file);
	}

	@Override
	public void chooseConfigFolder() throws UserExitException, BackingStoreException {
		chooseFolderPreference(CONFIG);
	}

	@Override
	public void chooseDataFolder() throws UserExitException, BackingStoreException {
		chooseFolderPreference(DATA);
	}

	public void setRules(RulesMap rules, File file) throws BackingStoreException {

		this.rules = rules;
		putFile(RULES, file);
	}

	/**
	 * sync writes the change to the backing store immediately, which is where
	 * BackingStoreException can arise.
	 */
	private void putFile(String key, File file) throws BackingStoreException {
		final String absolutePath = file.getAbsolutePath();
		preferences.put(key, absolutePath);
		preferences.sync();
	}

	/**
	 * Besides keeping the map, this also hands it to ValuesManager's static setter, so code
	 * reading from there sees the new categories.
	 */
	public void setCategories(CategoriesMap categories, File file) throws BackingStoreException {
		this.categories = categories;
		ValuesManager.setValues(categories);
		putFile(CATEGORY, file);
	}

	/**
	 * Inheritance is not kept in a field here; it is installed on ConstraintType.PSPEECH, and
	 * getInheritance reads it back from there.
	 */
	public void setInheritance(InheritanceMap inheritance, File file) throws BackingStoreException {

		ConstraintType.PSPEECH.setInheritance(inheritance);
		putFile(INHERITANCE, file);
	}

	public void setDictionary(Dictionary dictionary, File file) throws BackingStoreException {

		this.dictionary = dictionary;
		putFile(DICTIONARY, file);
	}

	@Override
	public void setFontSize(float size) {
		// DecimalFormat's default half-even rounding stores 12.5 as "12" and 13.5 as "14".
		preferences.put(FONTSIZE, SIZE_FORMAT.format(size));
	}

	/**
	 * Falls back to 12 when no value is stored, through the formatted default "12", and also when
	 * the stored text does not start with a number; a stored "14" yields 14.0.
	 */
	@Override
	public float getFontSize() {
		float fontSize;
		final float defaultValue = 12f;
		final String defaultValueStr = SIZE_FORMAT.format(defaultValue);
		try {
			final String fontSizeStr = preferences.get(FONTSIZE, defaultValueStr);
			fontSize = SIZE_FORMAT.parse(fontSizeStr).floatValue();
		} catch (ParseException e) {
			fontSize = defaultValue;
		}
		return fontSize;
	}

	@Override
	public File getConfigFolder() {
		return getFilePreference(CONFIG);
	}

	@Override
	public File getDataFolder() {
		return getFilePreference(DATA);
	}

	@Override
	public RulesMap getRules() {
		return rules;
	}

	/**
	 * force makes the user pick a new file even when one is stored.
	 */
	@Override
	public void chooseRules() throws BackingStoreException, UserExitException {
		FileLoadManager manager = new RulesLoadManager(this);
		loadFile(SyntaxStoredPreferences.RULES, true, manager);
	}

	@Override
	public Dictionary getDictionary() {
		return this.dictionary;
	}

	@Override
	public void chooseDictionary() throws BackingStoreException, UserExitException {
		// Uses the categories held now, so after chooseCategories the dictionary is re-read
		// against them only when this method or reload runs.
		final FileLoadManager manager = new DictionaryLoadManager(this, categories);
		loadFile(SyntaxStoredPreferences.DICTIONARY, true, manager);
	}

	@Override
	public void chooseInheritance() throws BackingStoreException, UserExitException {
		final FileLoadManager manager = new InheritanceLoadManager(this);
		loadFile(SyntaxStoredPreferences.INHERITANCE, true, manager);
	}

	@Override
	public void chooseCategories() throws BackingStoreException, UserExitException {
		final FileLoadManager manager = new CategoryLoadManager(this);
		loadFile(SyntaxStoredPreferences.CATEGORY, true, manager);
	}

	/**
	 * Keeps an existing path or asks for one, then writes it back either way, so the key is
	 * present after a normal return.
	 */
	private void ensureFolderPreference(String key)
			throws UserExitException, BackingStoreException {
		File file = getFilePreference(key);
		if (file == null)
			file = chooseFilePreference(key, JFileChooser.DIRECTORIES_ONLY);
		putFile(key, file);
	}

	/**
	 * Only an approved choice returns; cancelling or a dialog error throws UserExitException. For
	 * example, key "rules" with FILES_ONLY gives the title "choose rules file".
	 */
	private File chooseFilePreference(String key, int selectionMode) throws UserExitException {
		fileChooser.setFileSelectionMode(selectionMode);
		fileChooser.setDialogTitle("choose " + key + (selectionMode == JFileChooser.DIRECTORIES_ONLY ? " folder" : " file"));
		final int option = fileChooser.showOpenDialog(null);
		if (option != JFileChooser.APPROVE_OPTION)
			throw new UserExitException();
		return fileChooser.getSelectedFile();
	}

	private File getFilePreference(String key) {
		final String path = preferences.get(key, null);
		return path == null ? null : new File(path);
	}

	@Override
	public File getRulesFile() {
		return getFilePreference(RULES);
	}

	@Override
	public File getDictionaryFile() {
		return getFilePreference(DICTIONARY);
	}

	@Override
	public File getCategoryFile() {
		return getFilePreference(CATEGORY);
	}

	@Override
	public File getInheritanceFile() {
		return getFilePreference(INHERITANCE);
	}

	@Override
	public CategoriesMap getCategories() {
		return categories;
	}

	@Override
	public InheritanceMap getInheritance() {
		return ConstraintType.PSPEECH.getInheritance();
	}
}
