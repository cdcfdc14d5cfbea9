/*
 * Uses each element as its own key, for sets of plain keys.
 */
package org.lanbenex.pelvadex.structures.extractors;

public class IdentityExtractor<K> implements KeyExtractor<K, K> {

    @Override
    public K getKey(final K element) {
        return element;
    }

}
