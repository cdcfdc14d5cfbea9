/*
 * Joins the list map with record-style adds, so records can be added without naming keys.
 */
package org.lanbenex.pelvadex.structures.listmap;

import java.util.List;

import org.lanbenex.pelvadex.structures.KeyRecord;
import org.lanbenex.pelvadex.structures.classifier.RecordClassifier;

public interface ListMapKey<K, V extends KeyRecord<K>> extends ListMap<K, V>, RecordClassifier<K, V, List<V>> {
}
