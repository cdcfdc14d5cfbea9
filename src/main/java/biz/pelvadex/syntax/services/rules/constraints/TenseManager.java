/*
 * Constraint manager for verbal tense, validating values against the TENSE set held by
 * ValuesManager.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertyType;

/**
 * Vincoli sul tempo verbale.
 *
 */
public class TenseManager extends ValuesConstraintTypeManager {

    public TenseManager() {
        super(PropertyType.TENSE);
    }

}
