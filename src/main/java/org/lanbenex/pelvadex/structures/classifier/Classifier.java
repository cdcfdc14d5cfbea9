/*
 * A keyed collection where values are added under keys and iteration yields the stored aggregates.
 */
package org.lanbenex.pelvadex.structures.classifier;

import java.util.Map;
import java.util.Set;

public interface Classifier<K, V, A> extends Iterable<A> {

    void add(K key, V value);

    Set<Map.Entry<K, A>> entrySet();

    Set<K> keySet();

    boolean isEmpty();

    boolean contains(K key);

    int size();
}
