/*
 * A list map for KeyRecord values that files each record under its own key. The second constructor
 * lets the caller choose the backing map.
 */
package org.lanbenex.pelvadex.structures.listmap;

import java.util.List;
import java.util.Map;

import org.lanbenex.pelvadex.structures.KeyRecord;

public class DefaultListMapKey<K, V extends KeyRecord<K>> extends BasicListMap<K, V> implements ListMapKey<K, V> {

    public DefaultListMapKey() {
        super();
    }

    public DefaultListMapKey(final Map<K, List<V>> map) {
        // The given map becomes the storage as is; its ordering decides key order.
        super(new ListMapStore<K, V>(map));
    }

    @Override
    public void add(final V record) {
        final K key = record.getKey();
        add(key, record);
    }

    @Override
    public void addAll(final Iterable<V> iterable) {
        for (final V item : iterable) {
            add(item);
        }
    }
}
