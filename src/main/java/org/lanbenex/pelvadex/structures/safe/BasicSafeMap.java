/*
 * Safe classifier over a new MapStore: one value per key, and a missing key throws.
 */
package org.lanbenex.pelvadex.structures.safe;

public class BasicSafeMap<K, V> extends BasicSafeClassifier<K, V, V> implements
		SafeMap<K, V> {

	public BasicSafeMap(SafeMapError error) {
		super(error, new MapStore<K, V>());
	}

}
