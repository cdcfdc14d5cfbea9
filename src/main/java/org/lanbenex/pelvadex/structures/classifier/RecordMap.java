/*
 * A record classifier over KeyRecord values, each keyed by itself, with lookup.
 */
package org.lanbenex.pelvadex.structures.classifier;

import org.lanbenex.pelvadex.structures.KeyRecord;

public interface RecordMap<K, V extends KeyRecord<K>> extends RecordClassifier<K, V, V> {

    V get(K key);
}
