package org.lanbenex.pelvadex.ui;

import java.io.Serializable;

/**
 * Stores selected indices; the notify flag says whether listeners should be told.
 */
public interface Selector extends Serializable {

	/**
	 * Return the index of the first selected item
	 * @return		The index of the first selected item, or -1 if there is no selected item
	 */
	int getSelectedIndex();

	/**
	 * Return the set of selected indeces
	 * @return		The array that contain the selected indeces
	 */
	int[] getSelectedIndices();

	/**
	 * Select only one index, unselect any other selection if present
	 * @param index		The index to be selected
	 */
	void setSelectedIndex(int index, boolean notify);

	/**
	 * Select all of the elements on this array. Any other selection will be removed.
	 * @param selectedIndices	The indices to be selected
	 */
	void setSelectedIndices(int[] selectedIndices, boolean notify);
	
	/**
	 * Select the further elements. Any other selection is preserved.
	 * @param index		The index to be added as selected
	 */
	void addSelectedIndex(int index, boolean notify);
	
	/**
	 * Unselect an index, while any other selection is not modified
	 * @param index		The index to be unselected
	 * @param notify	true to notify the listener, false otherwise
	 */
	void removeSelectedIndex(int index, boolean notify);

	/**
	 * Unselect all the indices
	 */
	void unselectAll();

}
