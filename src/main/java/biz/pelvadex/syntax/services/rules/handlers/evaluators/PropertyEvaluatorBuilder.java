package biz.pelvadex.syntax.services.rules.handlers.evaluators;

import biz.pelvadex.syntax.model.properties.PropertyType;

public class PropertyEvaluatorBuilder {

    /**
     * "2" reads from the second child, "0" or "=" from the word's own property, and any other text
     * becomes a constant.
     */
    public static PropertyEvaluator build(PropertyType type, String value) {
        PropertyEvaluator evaluator;
        try {
            // value is used to find which child I shall utilise as a source for evaluation
            int number = Integer.parseInt(value);
            evaluator = new ChildNumberEvaluator(type, number);
        } catch (NumberFormatException e) {
            // if nfe is triggered, it means that value is not an int
            // so it's a constant
            if (value.equals("=")) {
                // this is a shortcut: the property value is the same as the same property
                // for
                // this same word
                evaluator = new ChildNumberEvaluator(type, 0);
            } else {
                evaluator = new ConstantEvaluator(type, value);
            }

        }
        return evaluator;
    }

}
