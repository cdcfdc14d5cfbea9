/*
 * Keeps undo steps newest first and keeps the Syntax undo-enabled flag in step with whether any
 * steps remain.
 */
package biz.pelvadex.syntax.services.undo;

import biz.pelvadex.syntax.Syntax;

import java.util.ArrayList;
import java.util.List;

public class UndoManager {

	private List<UndoOperation> undos;
	private Syntax syntax;

	public UndoManager(Syntax syntax) {
		this.syntax = syntax;
		this.undos = new ArrayList<>();
	}

	public synchronized void push(UndoOperation undoOperation) {
		// Inserting at index 0 makes pull return the most recently pushed step first.
		this.undos.add(0, undoOperation);
		syntax.setUndoEnabled(true);
	}

	public synchronized void clear() {
		this.undos.clear();
	}

	public boolean isEmpty() {
		return this.undos.isEmpty();
	}

	public synchronized UndoOperation pull() {
		// Callers must check isEmpty first, because remove(0) on an empty ArrayList throws
		// IndexOutOfBoundsException.
		UndoOperation removed = this.undos.remove(0);
		boolean enabled = !this.undos.isEmpty();
		syntax.setUndoEnabled(enabled);
		return removed;
	}

}
