/*
 * Derives a key from an element, the hook classifiers use to file values.
 */
package org.lanbenex.pelvadex.structures.extractors;

public interface KeyExtractor<K, V> {

    K getKey(V element);
}
