/*
 * Implements the read side of Store over a map handed in by the subclass, which adds aggregates
 * only through insert; every lookup, size and key query goes straight to that map, so the map's
 * kind decides key order.
 */
package org.lanbenex.pelvadex.structures.listmap;

import java.util.Map;
import java.util.Set;

import org.lanbenex.pelvadex.structures.classifier.Store;

/**
 * Store backed by a map of aggregates; subclasses decide how put turns a value into an aggregate.
 */
public abstract class AbstractStore<K, V, A> implements Store<K, V, A> {

    private final Map<K, A> map;

    public AbstractStore(final Map<K, A> map) {
        this.map = map;
    }

    protected void insert(final K key, final A aggregate) {
        map.put(key, aggregate);
    }

    @Override
    public A get(final K key) {
        return map.get(key);
    }

    @Override
    public Set<Map.Entry<K, A>> entrySet() {
        // The sets are the map's own views, not copies, so they show later inserts.
        return map.entrySet();
    }

    @Override
    public Set<K> keySet() {
        return map.keySet();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean contains(final K key) {
        return map.containsKey(key);
    }

    @Override
    public int size() {
        return map.size();
    }
}
