/*
 * Each instance serves one PropertyType and matches lines that start with "node " followed by the
 * lowercased type name. Each such line adds a PropertyEvaluator built by PropertyEvaluatorBuilder
 * from the value.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.services.rules.handlers.evaluators.PropertyEvaluator;
import biz.pelvadex.syntax.services.rules.handlers.evaluators.PropertyEvaluatorBuilder;

public class PropertyRuleHandler extends AbstractSinglePrefixHandler {

    private PropertyType type;

    public PropertyRuleHandler(PropertyType type) {
        super("node " + type.name().toLowerCase());
        this.type = type;
    }

    @Override
    public boolean cannotAddField(Rule rule) {
        // Always false, so a rule may hold several evaluators for the same property type.
        return false;
    }

    @Override
    public void addField(Rule rule, String value) {
        PropertyEvaluator evaluator = PropertyEvaluatorBuilder.build(type, value);
        rule.addPropertyEvaluator(evaluator);
    }
}
