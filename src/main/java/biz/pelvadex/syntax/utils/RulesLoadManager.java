/*
 * Reads a rules file into a new RulesMap, adds one fixed rule, and then gives the map and the file
 * to the preferences.
 */
package biz.pelvadex.syntax.utils;

import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.services.rules.RulesLoader;

import java.io.File;
import java.io.IOException;
import java.util.prefs.BackingStoreException;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

class RulesLoadManager implements FileLoadManager {

	private SyntaxStoredPreferences ssPreferences;

	public RulesLoadManager(SyntaxStoredPreferences ssPreferences) {
		this.ssPreferences = ssPreferences;
	}

	@Override
	public void load(File file)
			throws IOException, InvalidFileFormat, BackingStoreException {
		final RulesLoader loader = new RulesLoader();
		final RulesMap rules = new RulesMap();
		loader.load(rules, file);
		// The one-argument apposition rule with id X000 is built here rather than read from the
		// file, so it is added to the map whatever the file contains.
		final Rule appositionRule = new Rule("X000");
		appositionRule.setName("apposition");
		appositionRule.setDescription("apposition");
		appositionRule.setArity(1);
		rules.add(appositionRule);
		ssPreferences.setRules(rules, file);

	}

}
