/*
 * Classifier that groups values into sets, one set per key, kept in a SetMapStore. Bulk adds go
 * straight to the store's put for collections, which merges into the existing set. get returns
 * whatever the store holds for the key.
 */
package org.lanbenex.pelvadex.structures.setmap;

import java.util.Set;

import org.lanbenex.pelvadex.structures.UnfoldedIterable;
import org.lanbenex.pelvadex.structures.classifier.StoreClassifier;
import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;

/**
 * 
 * default implementation of {@link SetMap}
 * 
 */
public class BasicSetMap<K, V> extends StoreClassifier<K, V, Set<V>> implements
		SetMap<K, V> {

	/**
	 * The same object handed to super, kept with its concrete type so that addAll(K, Set) reaches
	 * the put overload that takes a Collection.
	 */
	private final SetMapStore<K, V> store;

	public BasicSetMap() {
		this(new SetMapStore<K, V>());
	}

	public BasicSetMap(SetMapStore<K, V> store) {

		super(store);
		this.store = store;
	}

	@Override
	public Set<V> get(K key) {

		return this.getStore().get(key);
	}

	/**
	 * returns a new {@link UnfoldedIterable}
	 */
	@Override
	public Iterable<V> iterable() {
		return new UnfoldedIterable<V>(this);
	}

	@Override
	public void addAll(K key, Set<V> values) {

		// Merges into any existing set for the key instead of replacing it; the given set itself
		// is not stored, only its elements.
		this.store.put(key, values);
	}

	@Override
	public void addAll(Set<V> values,
			KeyExtractor<K, V> extractor) {

		for (V value : values) {
			K key = extractor.getKey(value);
			// Values whose extracted key is null are skipped rather than filed under null.
			if (key != null)
				add(key, value);
		}
	}

}
