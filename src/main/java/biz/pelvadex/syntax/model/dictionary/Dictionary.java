/*
 * Maps lookup keys to dictionary entries, keeping insertion order, and normalises starred lexemes
 * with getKey before each lookup. getEntries(lexema) first resolves the lexeme through
 * getDictionaryEntry, so an unknown lexeme throws RuntimeException. It then scans the whole map
 * and collects every entry that shares that lemma, in insertion order.
 */
package biz.pelvadex.syntax.model.dictionary;

import biz.pelvadex.syntax.model.EntryWrapper;
import biz.pelvadex.syntax.model.Versionable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Dictionary extends LinkedHashMap<String, DictionaryEntry> implements Versionable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * For a lexeme starting with "*", the leading run of non-word characters is split off and,
	 * without the star, placed after the first word character. For example, "*'abc" gives
	 * split[0]="*'", index 2 and key "a'bc". A word character must follow the prefix.
	 */
	private static String getKey(String lexema) {
		String key;
		if ( lexema.startsWith("*")) {
			String[]  split = lexema.split("\\w");
			int index = split[0].length();
			key = lexema.substring(index, index+1)+split[0].substring(1)+lexema.substring(index+1);
		} else {
			key = lexema;
		}
		return key;
	}
	/**
	 * This value is reported until setVersion is called.
	 */
	private String version="undefined";

	public DictionaryEntry getDictionaryEntry(final String lexema) {
		String key = getKey(lexema);
		DictionaryEntry entry = get(key);
		if ( entry == null ) {
			throw new RuntimeException("no dictionary values for <"+lexema+">");
		}
		return entry;
	}
	public List<EntryWrapper> getEntries(final String lexema) {
		String lemma = getDictionaryEntry(lexema).getLemma();
		List<EntryWrapper> entries = new ArrayList<>();
		for ( Map.Entry<String, DictionaryEntry> entry:entrySet()) {
			if ( entry.getValue().getLemma().equals(lemma)) {
			entries.add(new EntryWrapper(entry));
			}
		}
		return entries;
	}

	public List<EntryWrapper> getEntries() {
		List<EntryWrapper> entries = new ArrayList<>();
		for ( Map.Entry<String, DictionaryEntry> entry:entrySet()) {
			entries.add(new EntryWrapper(entry));
		}
		return entries;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public void setVersion(String version) {
		this.version = version;
	}

}
