/*
 * A serializable callback that receives the item picked from a radio choice.
 */
package org.lanbenex.pelvadex.ui;

import java.io.Serializable;

public interface RadioListener<T> extends Serializable {
	void itemSelected(T item);
}
