/*
 * Evaluates a property to one fixed value, built once from the rule's text, whatever the word's
 * properties, children or constraints are.
 */
package biz.pelvadex.syntax.services.rules.handlers.evaluators;

import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ConstantEvaluator extends AbstractPropertyEvaluator {

    private PropertyValue value;

    public ConstantEvaluator(PropertyType type, String value) {
        super(type);
        this.value = new PropertyValue(value);
    }

    @Override
    public Set<PropertyValue> getValues(
        PropertiesMap properties,
        List<AbstractWord> children,
        PropertiesMap contraintProperties
    ) {
        // A new set is built on each call, so a caller can add to or clear the result without
        // changing what later calls return.
        LinkedHashSet<PropertyValue> values = new LinkedHashSet<>();
        values.add(this.value);
        return values;
    }

}
