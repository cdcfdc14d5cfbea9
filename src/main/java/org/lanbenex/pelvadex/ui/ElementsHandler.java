/*
 * A serializable contract for editing an element list: append, insert after, remove, replace and
 * move down.
 */
package org.lanbenex.pelvadex.ui;

import java.io.Serializable;
import java.util.List;

public interface ElementsHandler<T> extends Serializable {
	
	List<T> getElements();
	
	void append(T element);
	
	void addAfter(T index, T element);
	
	void remove(T element, int index);
	
	void set(int index, T element);

	void moveDown(int index);
}
