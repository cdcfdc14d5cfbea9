/*
 * Record safe classifier holding one value per key, also typed as a SafeMap.
 */
package org.lanbenex.pelvadex.structures.safe;

public interface RecordSafeMap<K, V> extends
		RecordSafeClassifier<K, V, V>, SafeMap<K, V> {

}
