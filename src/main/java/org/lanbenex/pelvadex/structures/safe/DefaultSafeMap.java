/*
 * Safe single-value map for KeyRecord values, backed by a new MapStore and throwing
 * DataNotFoundException on a missing key.
 */
package org.lanbenex.pelvadex.structures.safe;

import org.lanbenex.pelvadex.structures.KeyRecord;

public class DefaultSafeMap<K, V extends KeyRecord<K>> extends
		DefaultSafeClassifier<K, V, V> implements RecordSafeMap<K, V> {

	public DefaultSafeMap(SafeMapError safeMapError) {
		super(safeMapError, new MapStore<K, V>());
	}

}
