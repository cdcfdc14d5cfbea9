/*
 * Narrows a list of candidate property maps to those for which at least one rule still applies,
 * given the parent word and phrase. The Filter helper does the filtering, using
 * PropertiesFilterCondition as its test.
 */
package biz.pelvadex.syntax.services.properties;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.Word;

import java.util.List;

import org.lanbenex.pelvadex.arrays.Condition;
import org.lanbenex.pelvadex.arrays.Filter;

public class PropertiesFilter {
    public PropertiesFilter() {
    }

    public List<PropertiesMap> filter(
            List<PropertiesMap> baseCategories,
            RulesMap rules,
            Word parent,
            Phrase phrase) {

        // A new condition is built per call, binding this call's rules, parent and phrase so that
        // the test receives only the map.
        Condition<PropertiesMap> condition
                = new PropertiesFilterCondition(rules, parent, phrase);
        Filter<PropertiesMap> filter = new Filter<PropertiesMap>(condition);
        return filter.filter(baseCategories);
    }
}
