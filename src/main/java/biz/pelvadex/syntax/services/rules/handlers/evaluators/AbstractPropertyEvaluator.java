/*
 * Stores the property type shared by every evaluator subclass and answers getType from it, leaving
 * value computation to subclasses.
 */
package biz.pelvadex.syntax.services.rules.handlers.evaluators;

import biz.pelvadex.syntax.model.properties.PropertyType;

public abstract class AbstractPropertyEvaluator implements PropertyEvaluator {

    private PropertyType type;

    public AbstractPropertyEvaluator(PropertyType type) {
        super();
        this.type = type;
    }

    @Override
    public PropertyType getType() {
        return type;
    }

}
