/*
 * Record safe classifier set up from a label alone. The label becomes a LabelMapError, so a
 * missing key throws with message label plus ".notFound" and code 0, and getLabel returns the
 * label unchanged.
 */
package org.lanbenex.pelvadex.structures.safe;

import org.lanbenex.pelvadex.structures.KeyRecord;
import org.lanbenex.pelvadex.structures.classifier.Store;

public class SimpleSafeClassifier<K, V extends KeyRecord<K>, A> extends
		DefaultSafeClassifier<K, V, A> implements LabelSafeClassifier<K, V, A> {

	private final String label;

	public SimpleSafeClassifier(String label, Store<K, V, A> store) {
		super(new LabelMapError(label), store);
		this.label = label;
	}

	@Override
	public String getLabel() {
		return this.label;
	}

}
