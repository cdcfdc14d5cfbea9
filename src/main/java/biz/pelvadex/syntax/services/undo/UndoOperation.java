/*
 * One stored reversible step; UndoManager returns it and applyTo reverts it.
 */
package biz.pelvadex.syntax.services.undo;

import biz.pelvadex.syntax.model.Phrase;

public interface UndoOperation {

	public void applyTo(Phrase phrase);
}
