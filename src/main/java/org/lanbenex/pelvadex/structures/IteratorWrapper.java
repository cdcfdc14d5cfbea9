package org.lanbenex.pelvadex.structures;

import java.util.Iterator;

import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;

/**
 * Classe che permette di gestire un iteratore, trasformandone
 * gli elementi.
 * 
 *
 * @param <P> tipo di oggetto generato.
 * @param <V> valore da utilizzare construendo.
 */
public class IteratorWrapper<P, V> implements Iterator<P> {

    /**
     * L`iteratore...
     */
    private final Iterator<V> iterator;

    /**
     * Come estrarre l`oggetto...
     */
    private final KeyExtractor<P, V> extractor;

    /**
     * Costruttore classico.
     * 
     * @param iterator l`iteratore...
     * @param extractor estrattore.
     */
    public IteratorWrapper(final Iterator<V> iterator, final KeyExtractor<P, V> extractor) {
        this.iterator = iterator;
        this.extractor = extractor;
    }

    /**
     * Vede se un oggetto successivo.
     * 
     * @return se vero, &eacute; presente un oggetto successivo.
     */
    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    /**
     * Ritorna il prossimo oggetto.
     * 
     * @return il prossimo oggetto.
     */
    @Override
    public P next() {
        // Keys are produced lazily, one per call; remove is not overridden, so the default
        // Iterator behaviour applies.
        V next = iterator.next();
        return extractor.getKey(next);
    }
}
