/*
 * Iterates over at most one item: next hands it out and clears it, so hasNext then turns false. A
 * null item gives an empty iterator.
 */
package org.lanbenex.pelvadex.tools;

import java.util.NoSuchElementException;

public class SingleIterator<T> extends GenericImmutableIterator<T>
{
    private T item;

    public SingleIterator(T item)
    {
	this.item = item;
    }

    public boolean hasNext()
    {
	if (item != null) {
	    return true;
	} else {
	    return false;
	}
    }

    public T next() throws NoSuchElementException
    {
	if (hasNext()) {
	    T value = item;
	    item = null;
	    return value;
	} else {
	    throw new NoSuchElementException();
	}

    }

}
