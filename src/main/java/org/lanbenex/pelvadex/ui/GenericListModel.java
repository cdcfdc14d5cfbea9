/*
 * A Swing list model with typed lookup and editing added, so one object can feed a list view and
 * also be iterated and changed.
 */
package org.lanbenex.pelvadex.ui;

import java.util.List;

import javax.swing.ListModel;

public interface GenericListModel<T> extends Iterable<T>, ListModel<T> {
	
	void append(T element);
	
	T get(int index);
	
	List<T> get(int[] indeces);
	
	int indexOf(Object element);
	
	void set(int index, T item);

	void removeElementAt(int index);

	void removeElement(T element);

	void removeAllListDataListener();
	
	void moveDown(int index);
}
