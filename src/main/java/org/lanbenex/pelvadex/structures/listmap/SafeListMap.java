/*
 * Marks a SafeClassifier whose per-key aggregate is a list of values.
 */
package org.lanbenex.pelvadex.structures.listmap;

import java.util.List;

import org.lanbenex.pelvadex.structures.safe.SafeClassifier;

public interface SafeListMap<K, V> extends SafeClassifier<K, V, List<V>> {
}
