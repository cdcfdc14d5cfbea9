/*
 * Keyed lists backed by a TreeMap, so keys iterate sorted and must be mutually comparable.
 */
package org.lanbenex.pelvadex.structures.listmap;

import java.util.List;
import java.util.TreeMap;

import org.lanbenex.pelvadex.structures.KeyRecord;

public class TreeListMapKey<K, V extends KeyRecord<K>> extends DefaultListMapKey<K, V> {

    public TreeListMapKey() {
        super(new TreeMap<K, List<V>>());
    }
}
