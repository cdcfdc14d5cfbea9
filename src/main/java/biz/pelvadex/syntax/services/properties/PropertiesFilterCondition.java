/*
 * Condition that accepts a property map when RuleFilter, run with the stored rules, parent word
 * and phrase, returns at least one rule. The three context values are fixed at construction and
 * reused for every map checked.
 */
package biz.pelvadex.syntax.services.properties;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.services.rules.filter.RuleFilter;

import java.util.List;

import org.lanbenex.pelvadex.arrays.Condition;

public class PropertiesFilterCondition implements Condition<PropertiesMap> {

    private RulesMap rules;

    private AbstractWord parent;

    private Phrase phrase;

    public PropertiesFilterCondition(RulesMap rules, AbstractWord parent, Phrase phrase) {
        super();
        this.rules = rules;
        this.parent = parent;
        this.phrase = phrase;
    }

    @Override
    public boolean check(PropertiesMap properties) {
        // A new RuleFilter is created for each check, and an empty result rejects the map.
        RuleFilter filter = new RuleFilter();
        List<Rule> filtered = filter.filter(rules, properties, parent, phrase);
        return !filtered.isEmpty();
    }
}
