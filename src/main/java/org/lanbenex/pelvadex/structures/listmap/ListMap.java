/*
 * A classifier that keeps every value per key in a list, with bulk adds and a flat view over all
 * values.
 */
package org.lanbenex.pelvadex.structures.listmap;

import java.util.List;

import org.lanbenex.pelvadex.structures.classifier.GetClassifier;
import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;

public interface ListMap<K, V> extends GetClassifier<K, V, List<V>> {

    Iterable<V> iterable();

    void put(K key, List<V> values);

    void addAll(List<V> values, KeyExtractor<K, V> extractor);

    void addAll(ListMap<K, V> items);
}
