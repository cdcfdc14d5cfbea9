/*
 * Returns an entry's value as its key, letting entries feed code built around KeyExtractor.
 */
package org.lanbenex.pelvadex.structures.extractors;

import java.util.Map;

public class ValueExtractor<K, V> implements KeyExtractor<V, Map.Entry<K, V>> {

    @Override
    public V getKey(final Map.Entry<K, V> element) {
        return element.getValue();
    }

}
