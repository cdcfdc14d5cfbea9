/*
 * Marks a rule as node-total from a bare nodetotal line. Any text after the prefix is rejected,
 * and a second nodetotal line fails because the flag itself is the guard.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class NodeTotalHandler extends AbstractSinglePrefixHandler {

    public NodeTotalHandler() {
        super("nodetotal");
    }

    @Override
    boolean cannotAddField(Rule rule) {
        return rule.isNodeTotal();
    }

    @Override
    public void addField(Rule rule, String value) throws InvalidFileFormat {
        if (value.isEmpty()){
            rule.setNodeTotal(true);
        } else {
            throw new InvalidFileFormat("invalid.argument.value", value);    
        }
    }
}
