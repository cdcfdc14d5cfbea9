/*
 * Record safe classifier fixed to a KeyRecordExtractor, so callers supply only the error and the
 * store for values that implement KeyRecord.
 */
package org.lanbenex.pelvadex.structures.safe;

import org.lanbenex.pelvadex.structures.KeyRecord;
import org.lanbenex.pelvadex.structures.classifier.Store;
import org.lanbenex.pelvadex.structures.extractors.KeyRecordExtractor;

public class DefaultSafeClassifier<K, V extends KeyRecord<K>, A> extends
		BasicRecordSafeClassifier<K, V, A> {

	public DefaultSafeClassifier(SafeMapError error, Store<K, V, A> store) {
		super(error, store, new KeyRecordExtractor<K, V>());
	}

}
