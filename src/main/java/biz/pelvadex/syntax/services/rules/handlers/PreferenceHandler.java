package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;

/**
 * Reads the integer preference once per rule.
 */
public class PreferenceHandler extends AbstractSinglePrefixHandler {

    public PreferenceHandler() {
        super("preference");
    }

    @Override
    public
    boolean cannotAddField(Rule rule) {
        if (rule.getPreference() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void addField(Rule rule, String string) {
        Integer preference = Integer.valueOf(string);
        rule.setPreference(preference);
    }
}
