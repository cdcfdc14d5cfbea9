/*
 * Takes the key straight from a KeyRecord, so records file under their own key.
 */
package org.lanbenex.pelvadex.structures.extractors;

import org.lanbenex.pelvadex.structures.KeyRecord;

public class KeyRecordExtractor<K, V extends KeyRecord<K>> implements KeyExtractor<K, V> {

    @Override
    public K getKey(final V element) {
        return element.getKey();
    }
}
