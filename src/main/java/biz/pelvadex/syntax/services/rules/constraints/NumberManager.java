/*
 * Constraint manager for grammatical number, validating values against the NUMBER set held by
 * ValuesManager.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertyType;

/**
 * Vincoli sul numero grammaticale.
 *
 */
public class NumberManager extends ValuesConstraintTypeManager {

    public NumberManager() {
        super(PropertyType.NUMBER);
    }

}
