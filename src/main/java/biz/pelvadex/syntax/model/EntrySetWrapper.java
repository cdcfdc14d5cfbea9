package biz.pelvadex.syntax.model;

import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The Class EntrySetWrapper.
 */
public class EntrySetWrapper implements Iterable<SyntaxTreeNode> {

	private Set<Map.Entry<PropertyType, PropertyValue>> entrySet;

	/**
	 * Instantiates a new entry set wrapper.
	 *
	 * @param set the set
	 */
	public EntrySetWrapper(Set<Map.Entry<PropertyType, PropertyValue>> set) {
		entrySet = set;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<SyntaxTreeNode> iterator() {
		// Each call builds a new iterator over the same live entry set.
		return new EntrySetWrapperIterator(entrySet);
	}

}
