/*
 * Map classifier for records that carry their own key. add reads the key from the record and files
 * the record under it, and addAll does this for each element in iteration order.
 */
package org.lanbenex.pelvadex.structures.safe;

import org.lanbenex.pelvadex.structures.KeyRecord;
import org.lanbenex.pelvadex.structures.classifier.DefaultMapClassifier;
import org.lanbenex.pelvadex.structures.classifier.RecordMap;

public class DefaultRecordMap<K, V extends KeyRecord<K>> extends
		DefaultMapClassifier<K, V> implements RecordMap<K, V> {

	@Override
	public void add(V value) {
		// A null value throws NullPointerException here.
		final K key = value.getKey();
		add(key, value);
	}

	@Override
	public void addAll(Iterable<V> values) {
		for (V value : values) {
			add(value);
		}
	}

}
