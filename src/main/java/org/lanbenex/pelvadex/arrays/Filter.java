package org.lanbenex.pelvadex.arrays;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items that satisfy a condition.
 */
public class Filter<T> {

	private final Condition<T> condition;

	public Filter(Condition<T> condition) {
		this.condition = condition;
	}

	/**
	 * Returns a new list of the matching items, in input order.
	 */
	public List<T> filter(Iterable<T> items) {
		List<T> filtered = new ArrayList<T>();
		// The items are only read; empty input gives an empty list.
		for (T item : items) {
			if (condition.check(item)) {
				filtered.add(item);
			}
		}
		return filtered;
	}

}
