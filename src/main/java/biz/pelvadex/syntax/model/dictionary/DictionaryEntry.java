/*
 * Holds one lemma with a numeric id and a PartOfSpeech collection that starts empty. It presents
 * itself as a syntax-tree node whose children are the property maps in that collection, so a
 * visitor can walk from the entry to each of its feature sets.
 */
package biz.pelvadex.syntax.model.dictionary;

import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.SyntaxTreeVisitor;
import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.properties.PropertiesMap;

import java.io.Serializable;

public class DictionaryEntry implements SyntaxTreeNode, Serializable {

	private static final long serialVersionUID = 1L;

	private final int id;

	private final String lemma;
	private final PartOfSpeech partOfSpeech;

	public DictionaryEntry(int id, String lemma) {
		this.id = id;
		this.lemma = lemma;
		this.partOfSpeech = new PartOfSpeech();
	}

	public int getId() {
		return id;
	}

	public String getLemma() {
		return lemma;
	}

	public PartOfSpeech getPartOfSpeech() {
		return partOfSpeech;
	}

	@Override
	public void accept(SyntaxTreeVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public Iterable<? extends SyntaxTreeNode> getChildren() {
		return partOfSpeech;
	}

	@Override
	public String getTag() {
		// The tag is the simple name of the runtime class, so a subclass reports its own name.
		return getClass().getSimpleName();
	}

	@Override
	public String toString() {
		return lemma;
	}

	public String getDescriptions() {
		// Joins each property map's toString with no separator, so an entry with no maps gives an
		// empty string.
		String descriptions = "";
		for ( PropertiesMap map: partOfSpeech ) {
			descriptions+=map.toString();
		}
		return descriptions;
	}

}
