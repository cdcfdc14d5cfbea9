/*
 * Turns a text into a property value for one property type.
 */
package biz.pelvadex.syntax.model.properties;

interface PropertyTypeManager {
    PropertyValue getValue(final String value);

}
