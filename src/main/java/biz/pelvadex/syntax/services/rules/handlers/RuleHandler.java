/*
 * Contract for rule-file line handlers: match tests a line, and handle applies it to the RulesMap.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.RulesMap;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public interface RuleHandler {

    public String getName();

    public boolean match(String line);

    public void handle(RulesMap rules, String line) throws InvalidFileFormat;
}
