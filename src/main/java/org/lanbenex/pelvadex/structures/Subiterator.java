package org.lanbenex.pelvadex.structures;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Classe che funziona come un subiterator.
 * 
 *
 * @param <T>
 *            tipologia di elementi.
 */
class Subiterator<K, T extends KeyRecord<K>> implements Iterator<T> {

    /**
     * Lo stato con le misure caricate in memoria.
     */
    private final IteratorStatus<T> status;

    /**
     * Key utilizzata per raggruppare le misure.
     */
    private final K key;

    /**
     * Costruttore.
     * 
     * @param status lo stato della classe iteratore.
     */
    public Subiterator(final IteratorStatus<T> status) {
        this.status = status;

        /* rileva la key immessa */
        T nextItem = status.getNextItem();
        // The group key is fixed from the head item at creation; an exhausted status gives a null
        // key and an empty subiterator.
        key = nextItem == null ? null : nextItem.getKey();
    }

    /**
     * Controlla se c`e` un elemento successivo.
     */
    @Override
    public boolean hasNext() {
        T nextItem = status.getNextItem();

        return checkNext(nextItem);
    }

    /**
     * Preleva il prossimo elemento.
     */
    @Override
    public T next() throws NoSuchElementException {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        T nextItem = status.getNextItem();

        // Always true after the hasNext guard above; the status advances only while items share
        // the key, which leaves the first item of the next group in place.
        if (checkNext(nextItem)) {
            status.advance();
        }

        return nextItem;
    }

    /**
     * Verifica se ce` la chiave successiva.
     * 
     * @param nextItem l`elemento successivo.
     * @return se vero, ce` la chiave...
     */
    private boolean checkNext(final T nextItem) {
        boolean retValue;

        if (nextItem == null) {
            retValue = false;
        } else {
            // Keys are compared with equals, so items must come sorted or grouped by key. A null
            // key on an item throws here.
            retValue = nextItem.getKey().equals(key);
        }

        return retValue;
    }
}
