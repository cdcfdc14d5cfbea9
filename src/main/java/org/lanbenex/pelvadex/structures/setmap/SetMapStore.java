/*
 * Store mapping each key to a LinkedHashSet of values that is created on the first put for that
 * key. Both put overloads go through safeGet, which creates, inserts and returns the set when
 * missing, so each add changes the stored set in place.
 */
package org.lanbenex.pelvadex.structures.setmap;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.lanbenex.pelvadex.structures.listmap.AbstractStore;

public class SetMapStore<K, V> extends AbstractStore<K, V, Set<V>> {

	public SetMapStore() {
		this(new LinkedHashMap<K, Set<V>>());
	}

	public SetMapStore(Map<K, Set<V>> map) {
		super(map);
	}
	/**
	 * An empty collection still creates and keeps an empty set for the key.
	 */
	public void put(K key, Collection<V> values) {

		Set<V> set = this.safeGet(key);
		set.addAll(values);
	}

	@Override
	public void put(K key, V value) {

		Set<V> set = this.safeGet(key);
		set.add(value);
	}

	/**
	 * Relies on get returning null for a key never inserted; the new set is inserted before it is
	 * returned, so later calls see the same instance.
	 */
	private Set<V> safeGet(K key) {

		Set<V> set = get(key);
		if (set == null) {
			// Values keep their first-insertion order; duplicates by equals collapse.
			set = new LinkedHashSet<V>();
			insert(key, set);
		}
		return set;
	}

}
