/*
 * Key extractor that reduces a PropertyValue to its string value; ValuesManager uses it to build
 * its allowed-value sets.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.PropertyValue;

import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;

class ValueExtractor implements KeyExtractor<String, PropertyValue> {
    @Override
    public String getKey(PropertyValue element) {
        return element.getValue();
    }
}
