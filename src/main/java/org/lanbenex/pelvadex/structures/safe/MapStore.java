/*
 * Store that keeps one value per key in a LinkedHashMap, so keys iterate in first-insertion order;
 * put passes straight to insert.
 */
package org.lanbenex.pelvadex.structures.safe;

import java.util.LinkedHashMap;

import org.lanbenex.pelvadex.structures.listmap.AbstractStore;

public class MapStore<K, V> extends AbstractStore<K, V, V> {

	public MapStore() {
		super(new LinkedHashMap<K, V>());
	}

	@Override
	public void put(K key, V value) {
		insert(key, value);
	}
	
}
