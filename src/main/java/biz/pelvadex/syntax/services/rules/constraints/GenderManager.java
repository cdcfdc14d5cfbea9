/*
 * Constraint manager for grammatical gender, validating values against the GENDER set held by
 * ValuesManager.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertyType;

/**
 * Vincoli sul genere grammaticale.
 *
 */
public class GenderManager extends ValuesConstraintTypeManager {

    public GenderManager() {
        super(PropertyType.GENDER);
    }
}
