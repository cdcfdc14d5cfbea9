/*
 * Catch-all handler that accepts every line and rejects it with no.match, so a line given to it is
 * reported instead of skipped.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.RulesMap;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class FailHandler extends AbstractRuleHandler {

    public FailHandler() {
        super("fail handler");
    }

    @Override
    public boolean match(String line) {
        return true;
    }

    @Override
    public void handle(RulesMap rules, String line) throws InvalidFileFormat {
        throw new InvalidFileFormat("no.match");
    }
}
