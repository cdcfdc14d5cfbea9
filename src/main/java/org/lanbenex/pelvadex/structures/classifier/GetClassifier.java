/*
 * Adds a lookup of the aggregate held for a key.
 */
package org.lanbenex.pelvadex.structures.classifier;

public interface GetClassifier<K, V, A> extends Classifier<K, V, A> {

    A get(K key);
}
