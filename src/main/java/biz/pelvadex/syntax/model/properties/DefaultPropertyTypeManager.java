/*
 * Builds a plain property value from text, so its isConnectable always returns false.
 */
package biz.pelvadex.syntax.model.properties;

class DefaultPropertyTypeManager implements PropertyTypeManager {

    @Override
    public PropertyValue getValue(final String value) {
        return new PropertyValue(value);
    }

}
