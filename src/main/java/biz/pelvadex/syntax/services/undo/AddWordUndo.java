/*
 * Reverts a word insertion by passing the saved position back to the phrase's undoAddWord.
 */
package biz.pelvadex.syntax.services.undo;

import biz.pelvadex.syntax.model.Phrase;

public class AddWordUndo implements UndoOperation {

	private int position;

	public AddWordUndo(int position) {
		this.position = position;
	}

	@Override
	public void applyTo(Phrase phrase) {
		phrase.undoAddWord(position);

	}

}
