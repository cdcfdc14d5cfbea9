package org.lanbenex.pelvadex.structures;

import java.util.Iterator;

/**
 * Iterable over the elements of all the given iterables, one after the other.
 */
public class UnfoldedIterable<T> implements Iterable<T> {

    private final Iterable<? extends Iterable<T>> iterable;

    public UnfoldedIterable(final Iterable<? extends Iterable<T>> iterable) {
        this.iterable = iterable;
    }

    @Override
    public Iterator<T> iterator() {
        // Each call starts a fresh pass over the outer iterable, so iterating again works if the
        // inner iterables allow it.
        return new UnfoldedIterator<T>(iterable.iterator());
    }
}
