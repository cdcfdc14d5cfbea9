/*
 * Wraps a property's text. Two values are equal when their texts are equal, whatever their
 * subclass, and they hash by that text; the base class reports not connectable.
 */
package biz.pelvadex.syntax.model.properties;

public class PropertyValue {

    private final String value;

    public PropertyValue(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isConnectable() {
        return false;
    }

    @Override
    public boolean equals(final Object object) {
        boolean equals;
        if (object instanceof PropertyValue) {
            final PropertyValue property = (PropertyValue) object;
            equals = value.equals(property.value);
        } else {
            equals = false;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
