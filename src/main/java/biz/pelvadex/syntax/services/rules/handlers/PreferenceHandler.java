/*
 * Stores an integer preference for a rule once. A non-integer value fails with
 * invalid.integer.value, and a second preference line fails the single-field check.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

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
    public void addField(Rule rule, String value) throws InvalidFileFormat {
        Integer preference = getInt(value);
        rule.setPreference(preference);
    }
}
