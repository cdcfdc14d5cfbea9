package org.lanbenex.pelvadex.ui.panel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.event.ListDataListener;

import org.lanbenex.pelvadex.ui.GenericSelectionModel;
import org.lanbenex.pelvadex.ui.SelectionListener;
import org.lanbenex.pelvadex.ui.Selector;

/**
 * Selection model keeping the selected indices in a selector; subclasses hold the elements and
 * report their changes.
 */
public abstract class AbstractGenericSelectionModel<T> extends AbstractListModel<T> 
		implements GenericSelectionModel<T> {

	private static final long serialVersionUID = 1L;
	/**
	 * The selector holds indices, not elements, so a removal must shift them, as itemRemoved does.
	 */
	private Selector selector;
	private List<SelectionListener> selectionListeners;

	public AbstractGenericSelectionModel(Selector selector) {
		this.selector = selector;
		selectionListeners = new ArrayList<SelectionListener>();
	}

	/**
	 * Tell the list data listeners that an element was added at the end.
	 */
	protected void itemAppended() {
		// Call only after the element is stored, since getSize already counts it here.
		int index = getSize() - 1;
		fireIntervalAdded(this, index, index);
	}

	/**
	 * Tell the list data listeners that some element changed.
	 */
	protected void itemChanged() {
		// The range spans every element; on an empty model it is 0 to -1.
		fireContentsChanged(this, 0, getSize() - 1);
	}

	/**
	 * Tell the list data listeners that the element at the index was removed; the selection
	 * drops that index and the later selected indices move down with their elements.
	 */
	protected void itemRemoved(int index) {
		// Read before unselectAll clears them. Example: selected {1, 3, 4} and index 3 removed
		// gives {1, 3}.
		int[] selected = selector.getSelectedIndices();
		// Indices are added back with notify false, so listeners are not called once per index.
		selector.unselectAll();
		for (int sel : selected) {
			if (sel != index) selector.addSelectedIndex(sel > index ? sel - 1 : sel, false);
		}
		// Fired after the selection is fixed, so listeners see indices that match the remaining
		// elements.
		fireIntervalRemoved(this, index, index);
	}

	@Override
	public T getElementAt(int index) {
		return get(index);
	}

	@Override
	public void setSelectedIndex(int index) {
		selector.setSelectedIndex(index, true);
		// The index -1 sent by the combo box convention tells its listeners the selection changed.
		fireContentsChanged(this, -1, -1);
		// The combo box listeners are told first, then the selection listeners.
		notifySelectionListeners();
	}

	@Override
	public int getSelectedIndex() {
		return selector.getSelectedIndex();
	}

	/**
	 * An item not in the model is stored as the index -1, that is no element.
	 */
	@Override
	public void setSelectedItem(Object item) {
		setSelectedIndex(indexOf(item));
	}

	@Override
	public Object getSelectedItem() {
		return getSelectedElement();
	}

	@Override
	public T getSelectedElement() {
		int index = selector.getSelectedIndex();
		// -1 means nothing is selected.
		return index == -1 ? null : get(index);
	}

	@Override
	public List<T> getSelectedElements() {
		return get(selector.getSelectedIndices());
	}

	@Override
	public void selectionChanged(int[] indeces) {
		selector.setSelectedIndices(indeces, true);
		notifySelectionListeners();
	}

	@Override
	public void addSelectedItem(Object item, boolean notify) {
		// With notify false, neither the selector nor the selection listeners are told.
		selector.addSelectedIndex(indexOf(item), notify);
		if (notify) notifySelectionListeners();
	}

	@Override
	public void removeSelectedItem(Object item, boolean notify) {
		selector.removeSelectedIndex(indexOf(item), notify);
		if (notify) notifySelectionListeners();
	}

	@Override
	public void addSelectionListener(SelectionListener listener) {
		selectionListeners.add(listener);
	}

	@Override
	public void removeSelectionListener(SelectionListener listener) {
		selectionListeners.remove(listener);
	}

	@Override
	public void removeAllListDataListener() {
		// getListDataListeners returns an array, so removing inside the loop does not disturb it.
		for (ListDataListener listener : getListDataListeners()) {
			removeListDataListener(listener);
		}
	}

	private void notifySelectionListeners() {
		// A listener must not add or remove selection listeners while being notified, or the loop
		// throws ConcurrentModificationException.
		for (SelectionListener listener : selectionListeners) {
			listener.selectionChanged(this);
		}
	}
}
