/*
 * Parses a disjunctive constraint line for the current rule: two leading integers, then one or
 * more typed alternatives separated by ||. Each alternative becomes a StandardConstraint sharing
 * those two integers, and all of them are collected into one DisgiuntiveConstraint. The
 * ConstraintType named at each step decides the operator, the value and how many fields that
 * alternative consumes.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.constraint.Constraint;
import biz.pelvadex.syntax.model.constraint.ConstraintOperator;
import biz.pelvadex.syntax.model.constraint.ConstraintType;
import biz.pelvadex.syntax.model.constraint.DisgiuntiveConstraint;
import biz.pelvadex.syntax.model.constraint.StandardConstraint;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RulesMap;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class ConstraintHandler extends AbstractRuleHandler {

    public ConstraintHandler() {
        super("constraint handler");
    }

    @Override
    public boolean match(String line) {
        // Accepts every line, so in any handler list it has to follow the keyword handlers, or it
        // would take their lines.
        return true;
    }

    @Override
    public void handle(RulesMap rules, String line) throws InvalidFileFormat {
        try {
            // Fields are split on single spaces, so doubled spaces produce empty fields.
            String[] fields = line.split(" ");
            DisgiuntiveConstraint constraint = new DisgiuntiveConstraint();
            int first = getInt(fields[0]);
            int second = getInt(fields[1]);
            int index = 2;
            // If each type consumes two fields, "1 2 A a || B b" moves index from 2 to 4. The ||
            // moves it to 5, and the next alternative moves it to 7, which equals the length and
            // ends the loop.
            do {
                ConstraintType type = getType(fields[index]);
                
                ConstraintOperator operator = type.getOperator(fields, index);
                String value = type.getValue(fields, index);
                Constraint inner = new StandardConstraint(first, second, type, value, operator);
                constraint.addConstraint(inner);
                index+=type.getFieldsNumber(fields,index);
                if (index < fields.length) {
                    if (!fields[index].equals("||")){
                        InvalidFileFormat exc = new InvalidFileFormat("expected.or.operator");
                        exc.setAgent(getName());
                        throw exc; 
                    }
                    index ++;
                }
                
            } while (index < fields.length || fields[index - 1].equals("||"));
           
            // With no current rule, the null dereference is caught below and reported as
            // invalid.fields.number.
            Rule current = rules.getCurrentRule();
            current.addConstraint(constraint);
        } catch (RuntimeException exc) {
            InvalidFileFormat e = new InvalidFileFormat("invalid.fields.number");
            e.setAgent(getName());
            throw e;
        }
    }

    private static ConstraintType getType(String field) throws InvalidFileFormat {
        try {
            return ConstraintType.valueOf(field.toUpperCase());
        } catch (Exception e) {
            throw new InvalidFileFormat("invalid.type.value", field);
        }

    }

}
