/*
 * A classifier whose aggregate type equals the value type, with lookup.
 */
package org.lanbenex.pelvadex.structures.classifier;

public interface MapClassifier<K, V> extends Classifier<K, V, V> {

    V get(K key);
}
