/*
 * Selects the rules that can apply to a parent word within a phrase. The given properties, parent
 * and phrase are wrapped in a RuleFilterCondition, and the library Filter keeps each rule whose
 * check passes.
 */
package biz.pelvadex.syntax.services.rules.filter;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.List;

import org.lanbenex.pelvadex.arrays.Condition;
import org.lanbenex.pelvadex.arrays.Filter;

public class RuleFilter {

    public List<Rule> filter(
        Iterable<Rule> rules,
        PropertiesMap properties,
        AbstractWord parent,
        Phrase phrase) {
        
        // One condition object carries the context for every rule tested in this call.
        Condition<Rule> condition = new RuleFilterCondition(properties, parent, phrase);      
        Filter<Rule> filter = new Filter<Rule>(condition);
        return filter.filter(rules);
    }
}
