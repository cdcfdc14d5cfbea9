package biz.pelvadex.syntax.model;

import biz.pelvadex.syntax.model.properties.Property;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The Class EntrySetWrapperIterator.
 */
class EntrySetWrapperIterator implements Iterator<SyntaxTreeNode> {

	private Iterator<Map.Entry<PropertyType, PropertyValue>> iterator;

	/**
	 * Instantiates a new entry set wrapper iterator.
	 *
	 * @param entrySet the entry set
	 */
	public EntrySetWrapperIterator(Set<Map.Entry<PropertyType, PropertyValue>> entrySet) {
		iterator = entrySet.iterator();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see java.util.Iterator#hasNext()
	 */
	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see java.util.Iterator#next()
	 */
	@Override
	public SyntaxTreeNode next() {
		// Every entry is wrapped in a new Property on each call, so repeated iterations give
		// distinct node objects.
		return new Property(iterator.next());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove() {
		// Removal goes to the underlying entry set, changing the map behind it.
		iterator.remove();
	}

}
