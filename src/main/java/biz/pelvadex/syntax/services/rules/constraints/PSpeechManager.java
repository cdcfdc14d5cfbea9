/*
 * Constraint manager for part of speech, validating values against the PSPEECH set held by
 * ValuesManager.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertyType;

/**
 * Vincoli sulla parte del discorso.
 *
 */
public class PSpeechManager extends ValuesConstraintTypeManager {

    public PSpeechManager() {
        super(PropertyType.PSPEECH);
    }
}
