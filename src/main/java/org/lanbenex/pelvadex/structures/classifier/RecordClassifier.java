/*
 * A classifier that can take values alone, deriving their keys itself.
 */
package org.lanbenex.pelvadex.structures.classifier;

public interface RecordClassifier<K, V, A> extends Classifier<K, V, A> {

    void add(V value);

    void addAll(Iterable<V> iterable);
}
