/*
 * A StoreClassifier backed by a new MapStore, whose per-key aggregate has the same type as the
 * added value.
 */
package org.lanbenex.pelvadex.structures.classifier;

import org.lanbenex.pelvadex.structures.safe.MapStore;

public class DefaultMapClassifier<K, V> extends StoreClassifier<K, V, V> implements MapClassifier<K, V> {

    public DefaultMapClassifier() {
        super(new MapStore<>());
    }

    @Override
    public V get(final K key) {
        return getStore().get(key);
    }
}
