/*
 * A callback that receives a selected item of type T.
 */
package org.lanbenex.pelvadex.ui;

public interface ItemSelectionListener<T> {
	void itemSelected(T item);
}
