/*
 * Iterator base whose remove always throws UnsupportedOperationException.
 */
package org.lanbenex.pelvadex.tools;

import java.util.Iterator;

public abstract class GenericImmutableIterator<T> implements Iterator<T> {

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
