/*
 * Sets a rule's description from a description line, once per rule; a second description line for
 * the same rule fails the single-field check.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;

public class DescriptionHandler extends AbstractSinglePrefixHandler {

    public DescriptionHandler() {
        super("description");
    }

    @Override
    public boolean cannotAddField(Rule rule) {
        if (rule.getDescription() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void addField(Rule rule, String value) {
        rule.setDescription(value);
    }
}
