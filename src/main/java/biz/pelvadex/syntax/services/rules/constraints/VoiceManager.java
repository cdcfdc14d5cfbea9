/*
 * Constraint manager for grammatical voice, validating values against the VOICE set held by
 * ValuesManager.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertyType;

/**
 * Vincoli sul diatesi grammaticale.
 *
 */
public class VoiceManager extends ValuesConstraintTypeManager {
    public VoiceManager() {
        super(PropertyType.VOICE);
    }
}
