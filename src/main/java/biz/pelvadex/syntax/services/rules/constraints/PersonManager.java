/*
 * Person constraint that prefixes the raw field with PERSON_ before validating it. A field '1'
 * must therefore exist as 'PERSON_1' in the PERSON set, and the prefixed string is returned.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertyType;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

/**
 * Vincoli sulla persona grammaticale.
 *
 */
public class PersonManager extends ValuesConstraintTypeManager {

    public PersonManager() {
        super(PropertyType.PERSON);
    }

    @Override
    public String getValue(String field) throws InvalidFileFormat {
        return super.getValue("PERSON_" + field);
    }

}
