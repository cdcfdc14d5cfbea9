/*
 * A key extractor that can also pull a value out of the same element.
 */
package org.lanbenex.pelvadex.structures.extractors;

public interface EntryExtractor<K, V, T> extends KeyExtractor<K, T> {

    V getValue(T element);
}
