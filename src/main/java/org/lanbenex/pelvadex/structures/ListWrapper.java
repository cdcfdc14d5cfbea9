package org.lanbenex.pelvadex.structures;

import java.util.AbstractList;
import java.util.List;

import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;

/**
 * Lista che presa una sua lista interna, espone direttamente
 * la propria chiave.<br/>
 * Se la chiave dell`oggetto e` costante all`interno del programma, 
 * viene utilizzata una enum che ne mappa l`utilizzo, ma se viene 
 * richiesta una lista di chiave, come ad esempio le mnemonic, 
 * questa lista utilizza un estrattore per dare la key basandosi sulla 
 * variabile stessa.<br/>
 * Questa lista e` read only.
 * 
 * 
 * @param <K> tipo del valore esposto.
 * @param <V> tipo del valore interno.
 * 
 */
public class ListWrapper<K, V> extends AbstractList<K> {

    /**
     * La lista da utilizzare.
     */
    private List<V> values;

    /**
     * Per estrarre la chiave dall`oggetto.
     */
    private KeyExtractor<K, V> extractor;

    /**
     * Costruttore pieno.
     * 
     * @param values la lista di partenza.
     * @param extractor estrattore della chiave.
     */
    public ListWrapper(final List<V> values, final KeyExtractor<K, V> extractor) {
        this.values = values;
        this.extractor = extractor;
    }

    /**
     * Interroga su una posizione.
     * 
     * @param index posizione.
     * 
     * @return il contenuto richiesto.
     */
    @Override
    public K get(final int index) {
        // Each get runs the extractor again on the backing element, so changes to the backing list
        // show through. Writes fall to AbstractList and are not supported.
        return extractor.getKey(values.get(index));
    }

    /**
     * @return la dimensione dell`oggetto list.
     */
    @Override
    public int size() {
        // Size always follows the backing list, including null elements, for which the extractor
        // is still called.
        return values.size();
    }
}
