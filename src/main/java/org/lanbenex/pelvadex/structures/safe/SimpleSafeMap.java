/*
 * Labelled safe single-value map for KeyRecord values over a new MapStore, throwing label plus
 * ".notFound" on a missing key.
 */
package org.lanbenex.pelvadex.structures.safe;

import org.lanbenex.pelvadex.structures.KeyRecord;

public class SimpleSafeMap<K, V extends KeyRecord<K>> extends
		SimpleSafeClassifier<K, V, V> implements RecordSafeMap<K, V> {

	public SimpleSafeMap(String label) {
		super(label, new MapStore<K, V>());
	}

}
