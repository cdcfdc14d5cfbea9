/*
 * Gives access to the configuration and data folders, the four loaded data sets with the files
 * they came from, and the font size. In SyntaxStoredPreferences, the choose methods and reload can
 * open a file dialog and throw UserExitException when that dialog is dismissed. They throw
 * BackingStoreException when saving a path fails.
 */
package biz.pelvadex.syntax.utils;

import biz.pelvadex.syntax.gui.UserExitException;
import biz.pelvadex.syntax.model.InheritanceMap;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.model.rule.RulesMap;

import java.io.File;
import java.util.prefs.BackingStoreException;

public interface SyntaxPreferences {

	File getConfigFolder();

	File getDataFolder();

	File getRulesFile();

	File getDictionaryFile();

	File getCategoryFile();

	File getInheritanceFile();

	RulesMap getRules();

	Dictionary getDictionary();

	CategoriesMap getCategories();

	InheritanceMap getInheritance();

	void chooseConfigFolder() throws BackingStoreException, UserExitException;

	void chooseDataFolder() throws BackingStoreException, UserExitException;

	void chooseRules() throws BackingStoreException, UserExitException;

	void chooseDictionary() throws BackingStoreException, UserExitException;

	void chooseCategories() throws BackingStoreException, UserExitException;

	void chooseInheritance() throws BackingStoreException, UserExitException;

	void setFontSize(float size);

	float getFontSize();

	void reload() throws BackingStoreException, UserExitException;

}
