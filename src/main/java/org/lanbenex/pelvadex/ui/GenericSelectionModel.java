/*
 * Adds selection to the generic list model, so a single model can back both lists and combo boxes.
 * It tracks selected indices or items and registers SelectionListeners.
 */
package org.lanbenex.pelvadex.ui;

import java.io.Serializable;
import java.util.List;

import javax.swing.ComboBoxModel;

public interface GenericSelectionModel<T> extends GenericListModel<T>, ComboBoxModel<T>, Serializable {
		
	void setSelectedIndex(int index);
	
	int getSelectedIndex();
	
	T getSelectedElement();
	
	List<T> getSelectedElements();
	
	void selectionChanged(int[] indeces);
	
	void addSelectionListener(SelectionListener listener);
	
	void removeSelectionListener(SelectionListener listener);

	void addSelectedItem(Object item, boolean notify);

	void removeSelectedItem(Object item, boolean notify);
}
