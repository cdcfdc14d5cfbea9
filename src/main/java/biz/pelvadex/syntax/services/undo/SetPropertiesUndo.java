/*
 * Reverts a property change by giving the word back the properties map captured at construction,
 * replacing whatever map it holds now; the phrase argument is unused.
 */
package biz.pelvadex.syntax.services.undo;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

public class SetPropertiesUndo implements UndoOperation {

	private AbstractWord word;
	private PropertiesMap properties;

	public SetPropertiesUndo(AbstractWord word, PropertiesMap properties) {
		this.word = word;
		this.properties = properties;
	}

	@Override
	public void applyTo(Phrase phrase) {
		word.setProperties(properties);
	}

}
