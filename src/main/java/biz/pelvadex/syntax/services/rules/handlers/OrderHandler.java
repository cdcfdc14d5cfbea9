/*
 * Adds an OrderConstraint built from two integers; for example, "order 1 3" gives first 1 and last
 * 3.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.constraint.Constraint;
import biz.pelvadex.syntax.model.constraint.OrderConstraint;
import biz.pelvadex.syntax.model.rule.Rule;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class OrderHandler extends AbstractSinglePrefixHandler {

    public OrderHandler() {
        super("order");
    }

    @Override
    public
    boolean cannotAddField(Rule rule) {
        // Always false, so a rule may carry any number of order lines, each adding its own
        // constraint.
        return false;
    }

    @Override
    public void addField(Rule rule, String value) throws InvalidFileFormat {
        String[] split = value.split(" ");
        // Needs exactly two values separated by a single space, otherwise the line fails with
        // invalid.argument.number.
        if (split.length != 2)
            throw new InvalidFileFormat("invalid.argument.number");

        int first = getInt(split[0]);
        int last = getInt(split[1]);
        Constraint constraint = new OrderConstraint(first, last);
        rule.addConstraint(constraint);
    }
}
