/*
 * Stores selected indices in an insertion-ordered set, so duplicates collapse and the "first"
 * selection is the earliest added index still present.
 */
package org.lanbenex.pelvadex.ui;

import java.util.LinkedHashSet;
import java.util.Set;

import org.lanbenex.pelvadex.tools.IntIterator;

public class DefaultSelector implements Selector {

	private static final long serialVersionUID = 1L;
	private Set<Integer> selectedIndices;
	
	public DefaultSelector() {
		selectedIndices = new LinkedHashSet<Integer>();
	}
	
	@Override
	public int getSelectedIndex() {
		// Returns -1 when nothing is selected. After adding 5 and then 2, the result is 5.
		int selected = -1;
		if (!selectedIndices.isEmpty()) {
			selected = selectedIndices.iterator().next();
		}
		return selected;
	}

	@Override
	public int[] getSelectedIndices() {
		return IntIterator.toArray(selectedIndices);
	}

	@Override
	public void setSelectedIndex(int index, boolean notify) {
		selectedIndices.clear();
		addSelectedIndex(index, notify);
	}

	@Override
	public void addSelectedIndex(int index, boolean notify) {
		selectedIndices.add(index);
	}

	@Override
	public void removeSelectedIndex(int index, boolean notify) {
		// An index that is not selected leaves the set unchanged.
		selectedIndices.remove(index);
	}

	@Override
	public void setSelectedIndices(int[] selectedIndices, boolean notify) {
		// Clearing first makes this a replacement, not a merge. Repeated values in the array are
		// kept once, in their first-seen order.
		this.selectedIndices.clear();
		for (int index : selectedIndices) {
			addSelectedIndex(index, notify);
		}
	}

	@Override
	public void unselectAll() {
		// Passes an empty array, which clears the set.
		setSelectedIndices(new int[0], true);
	}
}
