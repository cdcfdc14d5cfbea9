/*
 * Constraint manager for verbal mood, validating values against the MOOD set held by
 * ValuesManager.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertyType;

/**
 * Vincoli sul modo verbale.
 *
 */
public class MoodManager extends ValuesConstraintTypeManager {

    public MoodManager() {
        super(PropertyType.MOOD);
    }
}
