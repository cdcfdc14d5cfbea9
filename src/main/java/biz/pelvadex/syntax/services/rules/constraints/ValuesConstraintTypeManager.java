/*
 * Constraint over one PropertyType whose values must belong to the set ValuesManager holds for
 * that type. The value is optional: if the field after the operator is missing or is the '||'
 * separator, the constraint spans two fields and its value is null. getProperty turns a null value
 * into an empty map. A word projects to its value for this type in the given properties.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.Set;

import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class ValuesConstraintTypeManager extends AbstractConstraintManager {

    private PropertyType type;

    public ValuesConstraintTypeManager(PropertyType type) {
        super(3);
        this.type = type;
    }

    @Override
    public int getFieldsNumber(String[] fields, int index) {
        // Overrides the fixed count from the base. Example with index 0: [x, =, M] gives 3, while
        // [x, =] or [x, =, ||] gives 2. The length test keeps fields[index+2] in range.
        return (fields.length >= index + 3) && !fields[index + 2].equals("||") ? 3 : 2;
    }

    @Override
    public String getValue(String[] fields, int index) throws InvalidFileFormat {
        // Uses the same test as getFieldsNumber, so the value read and the field count always
        // agree.
        return ((fields.length >= index + 3) && !fields[index + 2].equals("||")) ? getValue(fields[index + 2]) : null; //$NON-NLS-1$
    }

    @Override
    public String getValue(String field) throws InvalidFileFormat {
        Set<String> values;
        try {
            // Fails if setValues has not yet registered this type; the lookup error is rethrown as
            // InvalidFileFormat with its message and key.
            values = ValuesManager.getValues(type);
        } catch (DataNotFoundException exc) {
            String message = exc.getMessage();
            String key = exc.getKey();
            throw new InvalidFileFormat(message, key);
        }
        // Exact, case-sensitive membership test, since nothing is upper-cased here.
        if (!values.contains(field)) {
            throw new InvalidFileFormat("invalid.field.value", field); //$NON-NLS-1$
        }
        return field;
    }

    @Override
    public String project(AbstractWord word, PropertiesMap properties) {
        PropertyValue propertyValue = properties.get(type);
        // A word that lacks this property projects to an empty string.
        return propertyValue == null ? "" : propertyValue.getValue();
    }

    @Override
    public PropertiesMap getProperty(String value) {
        PropertiesMap properties = new PropertiesMap();
        if (value != null) {
            properties.put(type, new PropertyValue(value));
        }
        return properties;
    }
}
