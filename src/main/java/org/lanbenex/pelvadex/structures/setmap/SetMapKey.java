/*
 * Set map for KeyRecord values that also accepts records directly through RecordClassifier, as
 * DefaultSetMapKey does via getKey.
 */
package org.lanbenex.pelvadex.structures.setmap;

import java.util.Set;

import org.lanbenex.pelvadex.structures.KeyRecord;
import org.lanbenex.pelvadex.structures.classifier.RecordClassifier;

public interface SetMapKey<K, V extends KeyRecord<K>> extends
		SetMap<K, V>, RecordClassifier<K, V, Set<V>> {

}
