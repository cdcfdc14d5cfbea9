/*
 * Free-text constraint with a caller-chosen field count that compares against the word's lemma and
 * turns any value into an empty PropertiesMap.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

public class LemmaManager extends AbstractLemmaManager {
    public LemmaManager(int fieldsNumber) {
        super(fieldsNumber);
    }

    @Override
    public String project(AbstractWord word, PropertiesMap properties) {
        return word.getLemma();
    }

    @Override
    public PropertiesMap getProperty(String value) {
        return new PropertiesMap();
    }
}
