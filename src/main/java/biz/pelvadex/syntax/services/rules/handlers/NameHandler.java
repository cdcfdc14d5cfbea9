/*
 * Sets the rule name from a name line, at most once per rule. Matching is by prefix, so any line
 * beginning with "name" reaches this handler.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;

public class NameHandler extends AbstractSinglePrefixHandler {

    public NameHandler() {
        super("name");
    }

    @Override
    public
    boolean cannotAddField(Rule rule) {
        if (rule.getName() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void addField(Rule rule, String value) {
        rule.setName(value);
    }
}
