/*
 * Set map for records that carry their own key: add files each record under record.getKey(), and
 * addAll repeats this for each element. The map constructor lets callers choose the backing map,
 * such as a TreeMap for sorted keys.
 */
package org.lanbenex.pelvadex.structures.setmap;

import java.util.Map;
import java.util.Set;

import org.lanbenex.pelvadex.structures.KeyRecord;

public class DefaultSetMapKey<K, V extends KeyRecord<K>> extends
		BasicSetMap<K, V> implements SetMapKey<K, V> {

	public DefaultSetMapKey() {
		super();
	}

	public DefaultSetMapKey(Map<K, Set<V>> map) {
		super(new SetMapStore<>(map));
	}

	@Override
	public void add(V record) {

		// A null record throws NullPointerException here.
		K key = record.getKey();
		add(key, record);
	}

	@Override
	public void addAll(Iterable<V> iterable) {

		for (V item : iterable) {
			add(item);
		}

	}

}
