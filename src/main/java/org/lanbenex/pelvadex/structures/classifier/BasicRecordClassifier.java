/*
 * Classifies whole values by deriving each key from the value itself with a KeyExtractor, then
 * filing the pair in the Store held by StoreClassifier.
 */
package org.lanbenex.pelvadex.structures.classifier;

import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;

public class BasicRecordClassifier<K, V, A> extends StoreClassifier<K, V, A> implements RecordClassifier<K, V, A> {

    private final KeyExtractor<K, V> extractor;

    public BasicRecordClassifier(final Store<K, V, A> store, final KeyExtractor<K, V> extractor) {
        super(store);
        this.extractor = extractor;
    }

    @Override
    public void add(final V value) {
        // Whatever key the extractor returns is used as is, null included.
        final K key = extractor.getKey(value);
        add(key, value);
    }

    @Override
    public void addAll(final Iterable<V> iterable) {
        for (final V value : iterable) {
            add(value);
        }
    }
}
