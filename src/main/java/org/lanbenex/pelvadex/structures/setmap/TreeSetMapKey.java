/*
 * Record set map whose keys sit in a TreeMap, so iteration follows key order, and keys must be
 * Comparable or inserting them fails.
 */
package org.lanbenex.pelvadex.structures.setmap;

import java.util.Set;
import java.util.TreeMap;

import org.lanbenex.pelvadex.structures.KeyRecord;

public class TreeSetMapKey<K, V extends KeyRecord<K>> extends DefaultSetMapKey<K, V> {

	public TreeSetMapKey() {
		super(new TreeMap<K, Set<V>>());
	}
	
}
