/*
 * Flattens an iterator of iterables into one stream of elements, moving to the next non-empty
 * iterable whenever the current one is used up.
 */
package org.lanbenex.pelvadex.structures;

import java.util.ArrayList;
import java.util.Iterator;

public class UnfoldedIterator<T> implements Iterator<T> {

    private final Iterator<? extends Iterable<T>> iterator;

    private Iterator<T> inner;

    public UnfoldedIterator(final Iterator<? extends Iterable<T>> iterator) {
        this.iterator = iterator;
        advance();
    }

    // skips empty inner iterables so hasNext reflects the remaining elements
    private void advance() {
        do {
            // Once the outer iterator is done, an empty list stands in, so inner is never null and
            // hasNext simply turns false.
            final Iterable<T> iterable = iterator.hasNext() ? iterator.next() : new ArrayList<T>();
            inner = iterable.iterator();
        } while (!inner.hasNext() && iterator.hasNext());
    }

    @Override
    public boolean hasNext() {
        return inner.hasNext();
    }

    @Override
    public T next() {
        final T next = inner.next();
        // Advancing right after taking an element keeps hasNext exact; with [a], [], [b], taking a
        // skips the empty list and lands on b.
        if (!hasNext()) {
            advance();
        }
        return next;
    }
}
