/*
 * Iterates the integers from minValue to maxValue, both included, and offers static conversions
 * between int arrays and Integer lists.
 */
package org.lanbenex.pelvadex.tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class IntIterator implements Iterator<Integer> {	

	private int maxValue;

	private int value;

	public static List<Integer> toList( int[] array ) {
		List<Integer> selected = new ArrayList<Integer>();
		for (int index = 0; index < array.length; index++ ) {
			selected.add(array[index]);
		}
		return selected;
	}

	public static int[] toArray ( Collection<Integer> myList) {
		int[] result = new int[myList.size()];
		int index = 0;
		for(Integer value : myList) {
			// Unboxing a null element throws NullPointerException.
			result[index] = value;
			index++;
		}
		return result;
	}

	public IntIterator(int minValue, int maxValue) {
		this.maxValue = maxValue;
		// Starts one below minValue so the first next returns minValue; e.g. (3, 5) yields 3, 4,
		// 5.
		value = minValue - 1;		
	}

	@Override
	public boolean hasNext() throws NoSuchElementException {
		// When minValue is greater than maxValue, the range is empty from the start.
		if (value < maxValue) {
			return true;
		}
		return false;
	}

	@Override
	public Integer next() {
		if (hasNext()) {
			value++;
			return value;			
		}
		throw new NoSuchElementException();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

}
