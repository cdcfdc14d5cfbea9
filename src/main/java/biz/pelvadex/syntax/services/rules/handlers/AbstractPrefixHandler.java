/*
 * Template for field lines that belong to the current rule of the RulesMap. handle fetches that
 * rule, lets the subclass reject it through check, then strips the prefix and passes the value to
 * addField.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RulesMap;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public abstract class AbstractPrefixHandler extends AbstractBasicPrefixHandler {
    
    protected abstract void check(Rule rule) throws InvalidFileFormat;
    public abstract void addField(Rule rule, String value) throws InvalidFileFormat ;
    
    public AbstractPrefixHandler(String prefix) {
        super(prefix);
    }

    @Override
    public void handle(RulesMap rules, String line) throws InvalidFileFormat {
        Rule current = rules.getCurrentRule();
        // With no current rule the field has nowhere to go, so the line fails with missing.id.
        if (current == null) {
            throw new InvalidFileFormat("missing.id", line);
        }        
        check(current);
        String value = getValue(line);
        addField(current, value);
    }
}
