package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;

/**
 * Reads num_children once per rule; a non-integer value throws NumberFormatException.
 */
public class ArityHandler extends AbstractSinglePrefixHandler {

    public ArityHandler() {
        super("num_children");
    }

    @Override
    public
    boolean cannotAddField(Rule rule) {
        if (rule.getArity() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void addField(Rule rule, String string) {
        Integer arity = Integer.valueOf(string);
        rule.setArity(arity);
    }
}
