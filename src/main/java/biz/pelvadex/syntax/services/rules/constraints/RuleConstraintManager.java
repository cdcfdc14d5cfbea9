/*
 * Constraint on the rule that produced a node. A word projects to the id of the rule in its first
 * application, and values are any non-null literal to compare with that id. It spans three fields
 * and adds no properties.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.List;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class RuleConstraintManager extends AbstractConstraintManager {
    public RuleConstraintManager() {
        super(3);
    }

    @Override
    public String project(AbstractWord ruleInstance, PropertiesMap properties) {
        List<RuleApplication> applications = ruleInstance.getApplications();
        final String id;
        // A word with no applications projects to an empty string instead of throwing.
        if (applications.isEmpty()) {
            id = ""; // non esiste un id
        } else {
            // Only the first application is consulted; any further applications are ignored.
            id = applications.get(0).getRule().getId();
        }
        return id;
    }

    @Override
    public PropertiesMap getProperty(String value) {
        return new PropertiesMap();
    }

    @Override
    public String getValue(String literal) throws InvalidFileFormat {
        if (literal == null) {
            throw new InvalidFileFormat("null.value"); //$NON-NLS-1$
        }
        return literal;
    }

}
