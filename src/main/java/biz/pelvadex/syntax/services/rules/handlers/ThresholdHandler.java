/*
 * Replaces the RulesMap thresholds with the integers on a thresholds line and then appends 0.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.RulesMap;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class ThresholdHandler extends AbstractBasicPrefixHandler {

    public ThresholdHandler() {
        super("thresholds");
    }

    @Override
    public void handle(RulesMap rules, String line) throws InvalidFileFormat {
        String values = getValue(line);
        String[] split = values.split(" ");
        // Clearing first makes a later thresholds line replace earlier ones; a bad number stops
        // the rebuild partway.
        rules.clearThresholds();
        for (String stringValue : split) {
            int value;
            try {
                value = Integer.parseInt(stringValue);
            } catch (NumberFormatException exc) {
                throw new InvalidFileFormat("invalid.integer.value", stringValue);
            }
            // A bare "thresholds" line splits into one empty string, which fails to parse.
            rules.addThreshold(value);
        }
        // 0 always ends the list; for example, "thresholds 5 2" gives 5, 2, 0.
        rules.addThreshold(0);
    }
}
