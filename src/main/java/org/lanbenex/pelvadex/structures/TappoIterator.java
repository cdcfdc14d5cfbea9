/*
 * Wraps an iterator so that, once it runs dry, every further next call returns the fixed tappo
 * value instead of failing.
 */
package org.lanbenex.pelvadex.structures;

import java.util.Iterator;

public class TappoIterator<S> implements Iterator<S> {

    private final Iterator<S> iterator;

    private final S tappo;

    public TappoIterator(final Iterable<S> iterable, final S tappo) {
        this(iterable.iterator(), tappo);
    }

    public TappoIterator(final Iterator<S> iterator, final S tappo) {
        this.iterator = iterator;
        this.tappo = tappo;
    }

    @Override
    public boolean hasNext() {
        // Always true, so a loop on hasNext never ends by itself; callers must stop on the tappo
        // value or a count.
        return true;
    }

    @Override
    public S next() {
        return iterator.hasNext() ? iterator.next() : tappo;
    }
}
