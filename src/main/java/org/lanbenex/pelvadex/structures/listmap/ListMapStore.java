/*
 * Keeps a list per key, creating it on the first value, with keys in insertion order by default
 * from the LinkedHashMap.
 */
package org.lanbenex.pelvadex.structures.listmap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListMapStore<K, V> extends AbstractStore<K, V, List<V>> {

    public ListMapStore() {
        this(new LinkedHashMap<K, List<V>>());
    }

    public ListMapStore(final Map<K, List<V>> map) {
        super(map);
    }

    public void put(final K key, final Collection<V> values) {
        final List<V> list = safeGet(key);
        list.addAll(values);
    }

    @Override
    public void put(final K key, final V value) {
        final List<V> list = safeGet(key);
        list.add(value);
    }

    /**
     * Creates and inserts an empty ArrayList for an absent key, so both put methods append without
     * checking; the first put(k, x) yields [x].
     */
    private List<V> safeGet(final K key) {
        List<V> list = get(key);
        if (list == null) {
            list = new ArrayList<V>();
            insert(key, list);
        }
        return list;
    }
}
