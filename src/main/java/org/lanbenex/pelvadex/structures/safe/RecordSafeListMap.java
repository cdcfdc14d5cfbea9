/*
 * Record safe classifier whose result for each key is a List of values, also typed as a
 * SafeListMap.
 */
package org.lanbenex.pelvadex.structures.safe;

import java.util.List;

import org.lanbenex.pelvadex.structures.listmap.SafeListMap;

public interface RecordSafeListMap<K, V> extends
		RecordSafeClassifier<K, V, List<V>>, SafeListMap<K, V> {

}
