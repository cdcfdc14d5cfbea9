package biz.pelvadex.syntax.model.rule;

import biz.pelvadex.syntax.model.Versionable;

import java.util.ArrayList;

/**
 * Classe per la memorizzazione dei thresholds degli assi colore.
 * <p>
 * La versione si riferisce invece alle regole.
 *
 */
public class Thresholds extends ArrayList<Threshold> implements Versionable {

    private static final long serialVersionUID = 1L;

    /**
     * Ignores the version on purpose; the version belongs to RulesMap.
     */
    @Override
    public void setVersion(final String version) {
        // La versione si riferisce invece alle regole.
    }

}
