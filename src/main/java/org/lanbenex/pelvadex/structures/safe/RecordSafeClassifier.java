/*
 * Combines the throwing get of SafeClassifier with RecordClassifier into one type for the
 * record-based safe classifiers.
 */
package org.lanbenex.pelvadex.structures.safe;

import org.lanbenex.pelvadex.structures.classifier.RecordClassifier;

public interface RecordSafeClassifier<K, V, A> extends SafeClassifier<K, V, A>,
		RecordClassifier<K, V, A> {

}
