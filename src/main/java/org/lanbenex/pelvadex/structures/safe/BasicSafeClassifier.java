/*
 * Turns a null result from a store-backed classifier into a DataNotFoundException. The check sits
 * in a static get so that record classifiers, which do not extend this class, can reuse it with
 * their own store and error.
 */
package org.lanbenex.pelvadex.structures.safe;

import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.structures.classifier.Store;
import org.lanbenex.pelvadex.structures.classifier.StoreClassifier;

public class BasicSafeClassifier<K, V, A> extends StoreClassifier<K, V, A>
		implements SafeClassifier<K, V, A> {

	private final SafeMapError error;

	public BasicSafeClassifier(SafeMapError error, Store<K, V, A> store) {
		super(store);
		this.error = error;
	}

	@Override
	public A get(K key) throws DataNotFoundException {
		return get(key, getStore(), error);
	}

	public static <K, V, A> A get(K key, Store<K, V, A> store, SafeMapError error)
			throws DataNotFoundException {
		final A value = store.get(key);
		// A null stored under the key and an absent key are handled alike: both throw.
		if (value == null) {
			final String message = error.getMessage();
			final int code = error.getCode();
			// Avoids calling toString on a null key; the exception then carries the text "null" as
			// the key.
			final String keyString = key == null ? "null" : key.toString();
			throw new DataNotFoundException(message, keyString, code);
		} else
			return value;
	}

}
