/*
 * Gives record classifiers a lookup that throws. get passes this instance's store and error to
 * BasicSafeClassifier.get, so a missing key raises DataNotFoundException instead of returning
 * null.
 */
package org.lanbenex.pelvadex.structures.safe;

import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.structures.classifier.BasicRecordClassifier;
import org.lanbenex.pelvadex.structures.classifier.Store;
import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;

public class BasicRecordSafeClassifier<K, V, A> extends
		BasicRecordClassifier<K, V, A> implements RecordSafeClassifier<K, V, A> {

	/**
	 * Supplies the message and code for the exception thrown when a key has no value.
	 */
	private final SafeMapError error;

	public BasicRecordSafeClassifier(SafeMapError error, Store<K, V, A> store,
			KeyExtractor<K, V> extractor) {
		super(store, extractor);
		this.error = error;
	}

	@Override
	public A get(K key) throws DataNotFoundException {
		return BasicSafeClassifier.get(key, getStore(), error);
	}

}
