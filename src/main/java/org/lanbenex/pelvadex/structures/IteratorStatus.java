package org.lanbenex.pelvadex.structures;

import java.util.Iterator;

/**
 * Stato dell`iteratore.
 * 
 *
 * @param <T> la tipologia...
 */
class IteratorStatus<T> {

    /**
     * L`iteratore gestito.
     */
    private final Iterator<T> iterator;

    /**
     * L`elemento successivo.
     */
    private T nextItem;

    /**
     * Costruttore standard.
     * 
     * @param iterator l`iteratore gestito.
     */
    public IteratorStatus(final Iterator<T> iterator) {

        this.iterator = iterator;

        // Loads the first item ahead of time, so getNextItem already shows the head of the
        // sequence right after construction.
        advance();
    }

    /**
     * Controlla se c`e` un prossimo elemento.
     * 
     * @return se vero, c`e` un prossimo elemento.
     */
    public boolean hasNext() {
        boolean retValue;

        // A null element coming from the iterator is read as the end of the sequence, so it stops
        // iteration early.
        if (nextItem != null) {
            retValue = true;
        } else {
            retValue = false;
        }

        return retValue;
    }

    /**
     * Effettua un avanzamento.
     */
    public void advance() {
        if (iterator.hasNext()) {
            nextItem = iterator.next();
        } else {
            nextItem = null;
        }
    }

    /**
     * @return l`elemento successivo.
     */
    public T getNextItem() {
        return nextItem;
    }
}
