package biz.pelvadex.syntax.services.rules.handlers.evaluators;

import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Yields values for its type either from the word itself (child number 0) or from the child at the
 * given 1-based position.
 */
public class ChildNumberEvaluator extends AbstractPropertyEvaluator {

    private int childNumber;

    public ChildNumberEvaluator(PropertyType type, int childNumber) {
        super(type);
        this.childNumber = childNumber;
    }

    @Override
    public Set<PropertyValue> getValues(
        PropertiesMap properties,
        List<AbstractWord> children,
        PropertiesMap contraintProperties
    ) {
        Set<PropertyValue> values = new LinkedHashSet<>();

        PropertyType type = this.getType();
        // Index 1 maps to children.get(0); a number past the list size or below zero makes get
        // throw IndexOutOfBoundsException.
        if (this.childNumber != 0) {
            // the value comes from the referenced child (1-based index)
            AbstractWord child = children.get(this.childNumber - 1);
            PartOfSpeech pos = child.getPartOfSpeech();
            // collect the values of the same type from every PropertiesMap in the pos,
            // keeping only those matching the constraint value for that type, if any
            PropertyValue constraintValue = contraintProperties.get(type);
            // A part of speech may hold several property maps, so one child can contribute several
            // values; the set drops duplicates and keeps first-seen order.
            for (PropertiesMap map : pos) {
                // retrieve same type value for every property map
                PropertyValue value = map.get(type);
                // check if satisfied constraintValue
                if (value != null
                    && (constraintValue == null || value.equals(constraintValue))) {
                    values.add(value);
                }
            }

        } else {
            // it's me: the rules refers to my properties
            PropertyValue propertyValue = properties.get(type);
            // The value is added even when the map has none for this type, so the result can hold
            // a single null.
            values.add(propertyValue);
        }
        return values;
    }

}
