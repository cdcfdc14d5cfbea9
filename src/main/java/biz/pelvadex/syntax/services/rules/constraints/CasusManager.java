/*
 * Constraint manager for grammatical case, validating values against the CASUS set held by
 * ValuesManager.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertyType;

/**
 * Vincoli sulla declinazione.
 *
 */
public class CasusManager extends ValuesConstraintTypeManager {

    public CasusManager() {
        super(PropertyType.CASUS);
    }

}
