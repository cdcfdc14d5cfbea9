/*
 * Skips comment lines: any line starting with # or % is matched and then handled by doing nothing,
 * so it adds no rule and no field.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.RulesMap;

public class IgnoreRuleHandler extends AbstractRuleHandler {

    public IgnoreRuleHandler() {
        super("ignore handler");
    }

    @Override
    public boolean match(String line) {
        if (line.startsWith("#") || line.startsWith("%"))
            return true;
        else
            return false;
    }

    @Override
    public void handle(RulesMap rules, String line) {
        return;
    }
}
