/*
 * Builds part-of-speech values, which read a leading plus sign as connectable.
 */
package biz.pelvadex.syntax.model.properties;

class PartOfSpeechManager implements PropertyTypeManager {

    @Override
    public PropertyValue getValue(final String value) {
        return new PoSPropertyValue(value);
    }

}
