/*
 * Starts a new rule for each id line and refuses the id X000, which RuleFilterCondition always
 * rejects. The new Rule is added to the RulesMap, from which field handlers later take the current
 * rule.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RulesMap;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class IdHandler extends AbstractBasicPrefixHandler {

    public IdHandler() {
        super("id");
    }   

    @Override
    public void handle(RulesMap rules, String line) throws InvalidFileFormat {
        String id = getValue(line);
        if (id.equals("X000")){
            throw new InvalidFileFormat("the rule X000 is reserved for the apposition"); 
        }
        Rule rule = new Rule(id);
        rules.add(rule);
    }
}
