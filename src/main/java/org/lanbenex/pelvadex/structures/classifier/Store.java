/*
 * The storage contract behind StoreClassifier: put values by key, read back per-key aggregates.
 */
package org.lanbenex.pelvadex.structures.classifier;

import java.util.Map;
import java.util.Set;

public interface Store<K, V, A> {

    void put(K key, V value);

    Set<Map.Entry<K, A>> entrySet();

    Set<K> keySet();

    A get(K key);

    boolean isEmpty();

    boolean contains(K key);

    int size();
}
