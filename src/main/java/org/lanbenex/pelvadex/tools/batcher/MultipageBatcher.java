package org.lanbenex.pelvadex.tools.batcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Display a huge amount of data by displaying them on a few visual elements, 
 * each one displaying some of them.
 * 
 * @param <E>		The kind of data to be displayed
 */
public class MultipageBatcher<E> implements Batcher<E> {

	/** All of the elements */
	private List<E> elements;
	/** The number of elements shown in each visual element */
	private int  batchSize;
	/** The current visual element */
	private int index;
	
	/**
	 * Create the batcher by initializing a batch size
	 * @param batchSize		The batch size
	 */
	public MultipageBatcher(int batchSize) {
		// The batch size is not checked; zero would make size() divide by zero and give infinity.
		this.batchSize = batchSize;
	}
	
	/**
	 * Create the batcher by instantiating the list of elements and the batch size.
	 * @param elements		All of the elements
	 * @param batchSize		The batch size of each visual element
	 */
	public MultipageBatcher(List<E> elements, int batchSize) {
		this(batchSize);
		setElements(elements);
	}
		
	/**
	 * Set the list of element, while resetting the index of the first visual element
	 * @param elements	The list of element
	 */
	public void setElements(List<E> elements) {
		this.elements = elements;
		// The index resets so the first next() returns page 0 of the new list.
		index = 0;
	}
	
	/**
	 * Obtain the list of element to be inserted inside a visual element.
	 * This depends on the index and the batch size.
	 * @return		The batch of data to be shown
	 */
	private List<E> getBatch() {
		// For example, with batchSize 10 and index 2, start is 20 and end is min(30, size), so the
		// last page may be shorter.
		int start = index * batchSize;
		int end = Math.min((index + 1) * batchSize, elements.size());
		return elements.subList(start, end);
	}
	
	/**
	 * Obtain the index of the current visual element
	 * @return		The index of the current visual element
	 */
	public int getIndex() {
		return index;
	}
	
	/**
	 * Obtain the batch of the previous visual element
	 * @return		The list of data of the previous element
	 */
	public List<E> previous() {
		List<E> batch;
		if (hasPrevious()) {
			// The index is decremented before reading, so previous() returns the page just before
			// the current index.
			index --;
			batch = getBatch();
		} else {
			batch = new ArrayList<>();
		}
		return batch;
	}
	
	/**
	 * Obtain the batch of the next visual element
	 * @return		The list of data of the next element
	 */
	public List<E> next() {
		List<E> batch;
		if (hasNext()) {
			// The page is read before the increment, so after next() the index points one past the
			// returned page.
			batch = getBatch();
			index ++;
		} else {
			// Past the last page an empty list is returned instead of throwing.
			batch = new ArrayList<>();
		}
		return batch;
	}

	@Override
	public List<E> get(int cursor) {
		// Setting the index to the cursor and calling next() returns the page at the
		// cursor; a cursor at or beyond size() gives an empty list.
		index = cursor;
		return next();
	}
	
	/**
	 * Obtain all of the elements
	 * @return		The set of all of the elements
	 */
	public List<E> getAll() {
		return elements;
	}

	@Override
	public int size() {
		// Rounds up, so 25 elements in batches of 10 give 3 pages.
		double ratio = (double) elements.size() / batchSize;
		return (int) Math.ceil(ratio);
	}
	
	/**
	 * Check if there are other elements after the current visual element
	 * @return true if there are, false otherwise
	 */
	public boolean hasNext() {
		// True while the index is a valid page, i.e. below size().
		if (index < size()) return true;
		return false;
	}
	
	/**
	 * Check if there are other data before the current visual element
	 * @return true if there are, false otherwise
	 */
	public boolean hasPrevious() {		
		if (index > 0) return true;
		return false;
	}
}
