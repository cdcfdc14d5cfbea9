/*
 * A serializable callback that is given the selection model whose selection changed.
 */
package org.lanbenex.pelvadex.ui;

import java.io.Serializable;

public interface SelectionListener extends Serializable {
	void selectionChanged(GenericSelectionModel<?> selectionModel);
}
