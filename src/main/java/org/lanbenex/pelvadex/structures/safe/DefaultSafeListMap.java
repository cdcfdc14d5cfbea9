/*
 * Safe list map for KeyRecord values. It builds a new ListMapStore for each instance and gets its
 * extractor from DefaultSafeClassifier, so get throws for keys that have no list.
 */
package org.lanbenex.pelvadex.structures.safe;

import java.util.List;

import org.lanbenex.pelvadex.structures.KeyRecord;
import org.lanbenex.pelvadex.structures.listmap.ListMapStore;

public class DefaultSafeListMap<K, V extends KeyRecord<K>> extends
		DefaultSafeClassifier<K, V, List<V>> implements
		RecordSafeListMap<K, V> {

	public DefaultSafeListMap(SafeMapError safeMapError) {
		super(safeMapError, new ListMapStore<K, V>());
	}

}
