/*
 * Record safe classifier built on a new MapStore, so each key holds one value and looking up an
 * absent key throws.
 */
package org.lanbenex.pelvadex.structures.safe;

import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;

public class BasicRecordSafeMap<K, V> extends
		BasicRecordSafeClassifier<K, V, V> implements RecordSafeMap<K, V> {

	public BasicRecordSafeMap(SafeMapError error, KeyExtractor<K, V> extractor) {
		super(error, new MapStore<K, V>(), extractor);
	}

}
