/*
 * Contract for classifiers whose values are sets: iterate over all values, merge a set under one
 * key, or file a set's elements by keys taken from an extractor.
 */
package org.lanbenex.pelvadex.structures.setmap;

import java.util.Set;

import org.lanbenex.pelvadex.structures.classifier.GetClassifier;
import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;

/**
 * 
 * a classifier whose values are Sets.
 *
 */
public interface SetMap<K, V> extends GetClassifier<K, V, Set<V>> {

	/**
	 * Yields single values, not the sets held for each key.
	 */
	Iterable<V> iterable();

	void addAll(K key, Set<V> values);

	void addAll(Set<V> values,
			KeyExtractor<K, V> extractor);
	
}
