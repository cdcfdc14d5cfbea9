/*
 * Free-text constraint over three fields that compares against the word's surface text from
 * getText, and turns any value into an empty PropertiesMap.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

public class FormManager extends AbstractLemmaManager {
    public FormManager() {
        super(3);
    }

    @Override
    public String project(AbstractWord word, PropertiesMap properties) {
        return word.getText();
    }

    @Override
    public PropertiesMap getProperty(String value) {
        return new PropertiesMap();
    }
}
