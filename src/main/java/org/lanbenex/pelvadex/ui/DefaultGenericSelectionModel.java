/*
 * Backs a selection model with a list held by reference, so caller and model share the same list.
 * Each change first edits that list and then calls the parent's matching notification. Selection
 * is tracked by a DefaultSelector.
 */
package org.lanbenex.pelvadex.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lanbenex.pelvadex.ui.panel.AbstractGenericSelectionModel;

public class DefaultGenericSelectionModel<T> extends AbstractGenericSelectionModel<T> {
	
	public final static long serialVersionUID = 1L;
	/**
	 * Transient, so default serialization does not write the list.
	 */
	private transient List<T> data;
	
	public DefaultGenericSelectionModel(List<T> data) {
		super(new DefaultSelector());
		this.data = data;
	}
	
	@Override
	public int indexOf(Object element) {
		return data.indexOf(element);
	}
		
	@Override
	public void append(T element) {
		data.add(element);
		itemAppended();
	}

	@Override
	public T get(int index) {
		return data.get(index);
	}

	@Override
	public List<T> get(int[] indeces) {
		// Builds a new list in the order of the array. Duplicate indices give duplicate entries,
		// and an out-of-range index makes List.get throw. For example, {2, 0} gives [e2, e0].
		List<T> result = new ArrayList<T>();
		for (int ii = 0; ii < indeces.length; ii++) {
			result.add(get(indeces[ii]));
		}
		return result;
	}

	@Override
	public void set(int index, T item) {
		data.set(index, item);
		itemChanged();
	}

	@Override
	public void removeElementAt(int index) {
		data.remove(index);
		// Listeners receive the index the element had before removal.
		itemRemoved(index);
	}

	@Override
	public void removeElement(T element) {
		// Only the first equal element is removed. An absent element is ignored and triggers no
		// notification.
		int index = data.indexOf(element);
		if (index >= 0) {
			removeElementAt(index);
		}			
	}

	@Override
	public String toString() {
		return data.toString();
	}

	@Override
	public int getSize() {
		return data.size();
	}
	
	@Override
	public Iterator<T> iterator() {
		return data.iterator(); 
	}

	@Override
	public void moveDown(int index) {
		// The index must be below size minus one, otherwise get throws. Listeners are notified
		// of the swap.
		T first = data.get(index);
		T second = data.get(index + 1);
		data.set(index, second);
		data.set(index + 1, first);		
		itemChanged();
	}
	
	
}
