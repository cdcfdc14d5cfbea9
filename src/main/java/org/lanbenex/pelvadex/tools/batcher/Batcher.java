package org.lanbenex.pelvadex.tools.batcher;

import java.util.List;

/**
 * Show a set of data by dividing them into several ones, in a fixed number.
 * @param <T> 		The type of the element handled in the batcher
 */
public interface Batcher<T> {
	
	/**
	 * Return a set of data to be shown
	 * @param index	The index of the set of data
	 * @return		The corresponding list
	 */
	List<T> get(int index);
	
	/**
	 * Count the number of set
	 * @return		The number of groups
	 */
	int size();
}
