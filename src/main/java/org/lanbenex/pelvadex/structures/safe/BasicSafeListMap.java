/*
 * Safe classifier backed by a new ListMapStore, so get returns the List held under a key and
 * throws when the store yields null.
 */
package org.lanbenex.pelvadex.structures.safe;

import java.util.List;

import org.lanbenex.pelvadex.structures.listmap.ListMapStore;
import org.lanbenex.pelvadex.structures.listmap.SafeListMap;

public class BasicSafeListMap<K, V> extends BasicSafeClassifier<K, V, List<V>>
		implements SafeListMap<K, V> {

	public BasicSafeListMap(SafeMapError error) {
		super(error, new ListMapStore<K, V>());
	}

}
