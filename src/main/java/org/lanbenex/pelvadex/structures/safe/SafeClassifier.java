/*
 * Classifier whose get declares DataNotFoundException, so implementations can throw on a missing
 * key instead of returning null.
 */
package org.lanbenex.pelvadex.structures.safe;

import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.structures.classifier.Classifier;

public interface SafeClassifier<K, V, A> extends Classifier<K, V, A> {

	A get(K key) throws DataNotFoundException;

}
