/*
 * Implements Classifier by handing every call straight to one Store, so the way values merge under
 * a key is set entirely by that store. The getEntrySet and getKeySet methods give the same results
 * as entrySet and keySet. Iteration walks the store's entries and yields only each aggregate.
 */
package org.lanbenex.pelvadex.structures.classifier;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.lanbenex.pelvadex.structures.IteratorWrapper;
import org.lanbenex.pelvadex.structures.extractors.ValueExtractor;

public class StoreClassifier<K, V, A> implements Classifier<K, V, A> {

    private final Store<K, V, A> store;

    public StoreClassifier(final Store<K, V, A> store) {
        this.store = store;
    }

    protected Store<K, V, A> getStore() {
        return store;
    }

    @Override
    public void add(final K key, final V value) {
        store.put(key, value);
    }

    @Override
    public Set<Map.Entry<K, A>> entrySet() {
        return store.entrySet();
    }

    public Set<Map.Entry<K, A>> getEntrySet() {
        return store.entrySet();
    }

    @Override
    public Set<K> keySet() {
        return store.keySet();
    }

    public Set<K> getKeySet() {
        return keySet();
    }

    @Override
    public boolean isEmpty() {
        return store.isEmpty();
    }

    @Override
    public Iterator<A> iterator() {
        // Pairs the entry iterator with a ValueExtractor, which maps each entry to its value, so
        // callers see aggregates rather than entries.
        return new IteratorWrapper<>(entrySet().iterator(), new ValueExtractor<K, A>());
    }

    @Override
    public boolean contains(final K key) {
        return store.contains(key);
    }

    @Override
    public int size() {
        return store.size();
    }
}
