package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

/**
 * Reads num_children once per rule; a non-integer value is an invalid file format.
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
    public void addField(Rule rule, String value) throws InvalidFileFormat {
        Integer arity = getInt(value);
        rule.setArity(arity);
    }
}
