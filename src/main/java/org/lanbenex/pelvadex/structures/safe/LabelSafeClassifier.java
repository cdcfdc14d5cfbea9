/*
 * Record safe classifier that also exposes a label, as SimpleSafeClassifier does with the text its
 * error is built from.
 */
package org.lanbenex.pelvadex.structures.safe;

public interface LabelSafeClassifier<K, V, A> extends RecordSafeClassifier<K, V, A> {

	String getLabel();
	
}
