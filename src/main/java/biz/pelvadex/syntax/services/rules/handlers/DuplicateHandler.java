/*
 * Reads the duplicate line once per rule and stores whether the rule is duplicable; a null flag
 * means it has not been set yet.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;

import java.util.HashSet;
import java.util.Set;

public class DuplicateHandler extends AbstractSinglePrefixHandler {    

    private static final Set<String> TRUE_VALUES = new HashSet<String>();
    
    static {
        TRUE_VALUES.add("YES");
        TRUE_VALUES.add("TRUE");
        TRUE_VALUES.add("OK");
    }
    
    public DuplicateHandler() {
        super("duplicate");
    }

    @Override
    public
    boolean cannotAddField(Rule rule) {
        if (rule.isDuplicable() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void addField(Rule rule, String value) {
        // Matches YES, TRUE or OK ignoring case; any other value, including "no" or an empty
        // value, stores false rather than failing.
        Boolean duplicate = TRUE_VALUES.contains(value.toUpperCase());
        rule.setDuplicable(duplicate);      
    }
}
