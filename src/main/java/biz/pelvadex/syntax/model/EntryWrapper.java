package biz.pelvadex.syntax.model;

import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;

import java.util.Map;

/**
 * The Class EntryWrapper.
 */
public class EntryWrapper {

	private Map.Entry<String, DictionaryEntry> entry;

	/**
	 * Instantiates a new entry wrapper.
	 *
	 * @param entry the entry
	 */
	public EntryWrapper(Map.Entry<String, DictionaryEntry> entry) {
		this.entry = entry;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Shown as "id: [ lemma ] key: descriptions", e.g. "7: [ go ] went: ..."; the entry value
		// must be non-null.
		DictionaryEntry value = entry.getValue();
		return value.getId() + ": [ " + value.getLemma() + " ] " + entry.getKey()
				+ ": " + value.getDescriptions();
	}

	/**
	 * Gets the key.
	 *
	 * @return the key
	 */
	public String getKey() {
		return entry.getKey();
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public DictionaryEntry getValue() {
		return entry.getValue();
	}

}
