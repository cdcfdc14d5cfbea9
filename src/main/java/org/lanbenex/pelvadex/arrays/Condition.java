package org.lanbenex.pelvadex.arrays;

/**
 * Test applied to one item.
 */
public interface Condition<T> {

	/**
	 * True keeps the item in Filter's result.
	 */
	boolean check(T item);

}
