/*
 * Contract for one kind of rule constraint. It reads the operator and value at an index of a split
 * line, reports how many fields the constraint spans, projects a word onto the string to compare,
 * and converts a value into properties.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.InheritanceMap;
import biz.pelvadex.syntax.model.constraint.ConstraintOperator;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public interface ConstraintTypeManager {

    String getValue(String[] fields, int index) throws InvalidFileFormat;

    ConstraintOperator getOperator(String[] fields, int index) throws InvalidFileFormat;

    String project(AbstractWord word, PropertiesMap properties);

    InheritanceMap getInheritance();

    void setInheritance(InheritanceMap inheritance);

    int getFieldsNumber(String[] fields, int index);

    PropertiesMap getProperty(String value);

}
