package biz.pelvadex.syntax.services;

import biz.pelvadex.syntax.model.InheritanceMap;
import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.constraint.ConstraintType;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.services.dictionary.CategoriesLoader;
import biz.pelvadex.syntax.services.dictionary.DictionaryLoader;
import biz.pelvadex.syntax.services.dictionary.InheritanceLoader;
import biz.pelvadex.syntax.services.rules.RulesLoader;
import biz.pelvadex.syntax.services.rules.constraints.ValuesManager;
import biz.pelvadex.syntax.services.text.TextLoader;

import java.io.File;

/**
 * The shipped config/ and data/ files, loaded in the order and with the side effects of
 * SyntaxStoredPreferences.reload (categories to ValuesManager, inheritance to PSPEECH, X000 added
 * to the rules) and read as Syntax.openText reads a phrase.
 */
public final class ShippedData {

    public final CategoriesMap categories = new CategoriesMap();
    public final InheritanceMap inheritance = new InheritanceMap();
    public final RulesMap rules = new RulesMap();
    public final Dictionary dictionary = new Dictionary();

    /**
     * The order matters: ValuesManager must hold the categories before the rules load, since
     * constraint values are checked against them.
     */
    public ShippedData() throws Exception {
        // Relative paths resolve against the working directory, which must be the one holding
        // config/ and data/.
        new CategoriesLoader().load(categories, new File("config/categories.txt"));
        ValuesManager.setValues(categories);
        new InheritanceLoader().load(inheritance, new File("config/inheritance.txt"));
        ConstraintType.PSPEECH.setInheritance(inheritance);
        new RulesLoader().load(rules, new File("config/rules.txt"));
        // X000 is added here and not read from the file, because a rules file that declares X000
        // is refused.
        Rule apposition = new Rule("X000");
        apposition.setName("apposition");
        apposition.setDescription("apposition");
        apposition.setArity(1);
        rules.add(apposition);
        new DictionaryLoader(categories).load(dictionary, new File("config/dictionary.txt"));
    }

    /**
     * Each call loads a new phrase, so one test's changes never reach another.
     */
    public Phrase phrase() throws Exception {
        return new TextLoader(dictionary).load(new File("data/phrase.txt"));
    }

    /** The top-level word showing this text (a computed word shows its source's text). */
    public static AbstractWord word(Phrase phrase, String text) {
        // Only top-level words are searched; a word nested by a rule is not found.
        for (AbstractWord word : phrase.getChildren()) {
            if (word.getText().equals(text)) {
                return word;
            }
        }
        throw new AssertionError("no top-level word " + text);
    }

    /** The first reading of the word, the one the Properties frame takes when it is alone. */
    public static PropertiesMap reading(AbstractWord word) {
        // A word with no readings would make next() throw NoSuchElementException.
        return word.getPartOfSpeech().iterator().next();
    }
}
