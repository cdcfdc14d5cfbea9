/*
 * Labelled safe list map for KeyRecord values over a new ListMapStore; with label "order", a key
 * with no list throws with message "order.notFound".
 */
package org.lanbenex.pelvadex.structures.safe;

import java.util.List;

import org.lanbenex.pelvadex.structures.KeyRecord;
import org.lanbenex.pelvadex.structures.listmap.ListMapStore;

public class SimpleSafeListMap<K, V extends KeyRecord<K>> extends
		SimpleSafeClassifier<K, V, List<V>> implements RecordSafeListMap<K, V> {

	public SimpleSafeListMap(String label) {
		super(label, new ListMapStore<K, V>());
	}
}
