/*
 * Lists the property kinds and gives each a manager that turns text into a value: part of speech
 * uses the plus-aware manager, and the others build plain values. getPropertyValue instead looks a
 * text up among the values already listed in a categories map.
 */
package biz.pelvadex.syntax.model.properties;

import biz.pelvadex.syntax.model.ValueNotFoundException;

import java.util.Iterator;

public enum PropertyType {
    PSPEECH(new PartOfSpeechManager()), GENDER(new DefaultPropertyTypeManager()), NUMBER(new DefaultPropertyTypeManager()), CASUS(
            new DefaultPropertyTypeManager()), MOOD(new DefaultPropertyTypeManager()), VOICE(
                    new DefaultPropertyTypeManager()), TENSE(new DefaultPropertyTypeManager()), PERSON(
                            new DefaultPropertyTypeManager());

    private final PropertyTypeManager manager;

    private PropertyType(final PropertyTypeManager manager) {
        this.manager = manager;
    }

    public PropertyValue getValue(final String value) {
        return manager.getValue(value);
    }

    public PropertyValue getPropertyValue(final CategoriesMap categories, final String textValue)
            throws ValueNotFoundException {
        PropertyValue value = null;
        // Returns the first value in this type's category list whose text equals textValue, or
        // throws ValueNotFoundException; categories must hold a list for this type.
        final Iterator<PropertyValue> iterator = categories.get(this).iterator();
        while (value == null && iterator.hasNext()) {
            final PropertyValue current = iterator.next();
            if (current.getValue().equals(textValue)) {
                value = current;
            }
        }
        if (value == null) {
            throw new ValueNotFoundException(textValue);
        }
        return value;
    }
}
