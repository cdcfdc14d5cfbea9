/*
 * Groups values into lists by key on top of a ListMapStore, where each added value is appended to
 * its key's list. It keeps its own typed reference to the store to reach the collection overload
 * of put, which the Store interface lacks. Iterating yields whole lists; iterable flattens them
 * into single values.
 */
package org.lanbenex.pelvadex.structures.listmap;

import java.util.List;
import java.util.Map;

import org.lanbenex.pelvadex.structures.UnfoldedIterable;
import org.lanbenex.pelvadex.structures.classifier.StoreClassifier;
import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;

public class BasicListMap<K, V> extends StoreClassifier<K, V, List<V>> implements ListMap<K, V> {

    private final ListMapStore<K, V> store;

    public BasicListMap() {
        this(new ListMapStore<K, V>());
    }

    public BasicListMap(final ListMapStore<K, V> store) {
        super(store);
        this.store = store;
    }

    @Override
    public List<V> get(final K key) {
        return getStore().get(key);
    }

    @Override
    public Iterable<V> iterable() {
        return new UnfoldedIterable<>(this);
    }

    @Override
    public void put(final K key, final List<V> values) {
        // This resolves to the store's Collection overload, which appends: if k holds [a], put(k,
        // [b, c]) leaves [a, b, c].
        store.put(key, values);
    }

    @Override
    public void addAll(final List<V> values, final KeyExtractor<K, V> extractor) {
        for (final V value : values) {
            final K key = extractor.getKey(value);
            // Values whose extracted key is null are dropped rather than stored.
            if (key != null) {
                add(key, value);
            }
        }
    }

    @Override
    public void addAll(final ListMap<K, V> items) {
        for (final Map.Entry<K, List<V>> entry : items.entrySet()) {
            final K key = entry.getKey();
            final List<V> values = entry.getValue();
            // Because put appends, this merges the other map's lists into any lists already here.
            put(key, values);
        }
    }
}
