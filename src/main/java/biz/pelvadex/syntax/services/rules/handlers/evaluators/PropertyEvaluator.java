/*
 * Contract for computing the values a rule gives one property type, from the word's own
 * properties, its child words and constraint properties that can narrow the accepted values.
 */
package biz.pelvadex.syntax.services.rules.handlers.evaluators;

import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.List;
import java.util.Set;

public interface PropertyEvaluator {
    Set<PropertyValue> getValues(
        PropertiesMap properties,
        List<AbstractWord> children,
        PropertiesMap contraintProperties
    );

    PropertyType getType();

}
