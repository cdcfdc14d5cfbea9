/*
 * Shared base for constraint managers that read a constraint out of a split rule line. From the
 * index where a constraint starts, the operator is taken from the next field and the value from
 * the one after. Subclasses decide through getValue(String) how a value is validated and through
 * project how a word becomes a comparable string. The base also holds a fixed field count and an
 * inheritance map.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.InheritanceMap;
import biz.pelvadex.syntax.model.constraint.ConstraintOperator;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public abstract class AbstractConstraintManager implements ConstraintTypeManager {

    /**
     * Fields a constraint of this kind spans on a rule line, returned whatever the line holds.
     */
    private int fieldsNumber;

    private InheritanceMap inheritance;

    public abstract String getValue(String field) throws InvalidFileFormat;

    /**
     *
     * @param fieldsNumber numero totale di campi da associare alla regola
     */
    public AbstractConstraintManager(int fieldsNumber) {
        this.fieldsNumber = fieldsNumber;
        // Starts empty, so getInheritance returns a map even if setInheritance is never called.
        inheritance = new InheritanceMap();
    }

    @Override
    public int getFieldsNumber(String[] fields, int index) {
        return fieldsNumber;
    }

    @Override
    public void setInheritance(InheritanceMap inheritance) {
        this.inheritance = inheritance;
    }

    @Override
    public InheritanceMap getInheritance() {
        return inheritance;
    }

    @Override
    public String getValue(String[] fields, int index) throws InvalidFileFormat {
        // Layout: index is the constraint start, index+1 the operator, index+2 the value. Example:
        // with index 5 the value is fields[7]; an index too close to the array end throws
        // ArrayIndexOutOfBoundsException.
        return getValue(fields[index + 2]);
    }

    @Override
    public ConstraintOperator getOperator(String[] fields, int index) throws InvalidFileFormat {
        return getOperator(fields[index + 1]);
    }

    /**
     * Restitisce l'operatore di confronto.
     *
     * @param field il campo contenente l'operatore
     * @return <code>ConstraintOperator</code>
     * @throws InvalidFileFormat in presenza di un formato errato.
     * @see ConstraintOperator
     */
    public static ConstraintOperator getOperator(String field) throws InvalidFileFormat {
        // Static, and also used by subclasses with shifted layouts. Any exception from parse
        // becomes invalid.operator.value carrying the raw field.
        try {
            return ConstraintOperator.parse(field);
        } catch (Exception exc) {
            throw new InvalidFileFormat("invalid.operator.value", field); //$NON-NLS-1$
        }
    }
}
