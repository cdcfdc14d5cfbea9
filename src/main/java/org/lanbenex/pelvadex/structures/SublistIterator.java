package org.lanbenex.pelvadex.structures;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iteratore che rielabora gli oggetti, generando dei sottoinsiemi di oggetti con un identificatore.
 * 
 * @param <K> il tipo di identificatore.
 * @param <T> il tipo di elementi elaborati.
 * 
 */
public class SublistIterator<K, T extends KeyRecord<K>> implements Iterator<Iterator<T>> {

    /**
     * Lo stato con le misure caricate in memoria.
     */
    private final IteratorStatus<T> status;

    /**
     * Costruttore.
     *
     * @param iterable l'iterabile con gli oggetti.
     */
    public SublistIterator(final Iterable<T> iterable) {
        this(iterable.iterator());
    }

    /**
     * Costruttore.
     * 
     * @param iterator l`iteratore con gli oggetti.
     */
    public SublistIterator(final Iterator<T> iterator) {
        status = new IteratorStatus<T>(iterator);
    }

    /**
     * Controlla se c`e` un elemento successivo.
     */
    @Override
    public boolean hasNext() {
        return status.hasNext();
    }

    /**
     * Preleva il prossimo elemento.
     */
    @Override
    public Iterator<T> next() throws NoSuchElementException {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

         // Every subiterator shares the same status, so the current group must be used up before
         // the next call. Otherwise its leftover items come back as a new group with the same key.
         return new Subiterator<K, T>(status);
    }
}
