/*
 * Lemma constraint spanning four fields, with the operator and value one position further than in
 * the base layout: operator at index+2, value at index+3.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.constraint.ConstraintOperator;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class ChildLemmaManager extends LemmaManager {
    public ChildLemmaManager() {
        super(4);
    }

    @Override
    public String getValue(String[] fields, int index) throws InvalidFileFormat {
        return getValue(fields[index + 3]);
    }

    @Override
    public ConstraintOperator getOperator(String[] fields, int index) throws InvalidFileFormat {
        return getOperator(fields[index + 2]);
    }
}
