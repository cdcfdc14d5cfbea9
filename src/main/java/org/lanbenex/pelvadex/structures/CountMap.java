package org.lanbenex.pelvadex.structures;

import java.util.LinkedHashMap;

/**
 * Mappa utilizzata per contare gli oggetti al suo interno.
 * 
 * 
 * @param <K> il tipo di chiavi.
 * 
 */
public class CountMap<K> extends LinkedHashMap<K, Counter> {

    /**
     * Numero seriale.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Incrementa di tot un valore.
     * 
     * @param mnemonic la chiave.
     * @param increment l`incremento.
     */
    public void increment(final K mnemonic, final int increment) {
        Counter counter = getCounter(mnemonic);
        counter.increment(increment);
    }

    /**
     * Incrementa di <b>1</b> un valore.
     * 
     * @param mnemonic la chiave.
     */
    public void increment(final K mnemonic) {
        Counter counter = getCounter(mnemonic);
        counter.increment();
    }

    /**
     * Preleva il contatore richiesto, oppure lo crea.
     * 
     * @param mnemonic la chiave.
     * 
     * @return il contatore richiesto.
     */
    private Counter getCounter(final K mnemonic) {
        Counter counter = get(mnemonic);
        if (counter == null) {
            // A missing key gets a fresh zero counter stored in the map, so incrementing never
            // fails on a new key.
            counter = reset(mnemonic);
        }

        return counter;
    }

    /**
     * Resetta un valore.
     * 
     * @param mnemonic la chiave.
     * 
     * @return il counter, una volta resettato.
     */
    public Counter reset(final K mnemonic) {
        // Replaces any existing counter. References held to the old counter no longer affect this
        // map.
        Counter counter = new Counter();
        put(mnemonic, counter);
        return counter;
    }

    /**
     * Preleva il conteggio attuale.
     * 
     * @param mnemonic la chiave.
     * 
     * @return La quantita`. <br/>
     * Ritorna <b>0</b> se non trovata alcuna chiave.
     */
    public int getCount(final K mnemonic) {
        // Unlike increment, a read does not add the key to the map.
        int count = 0;
        Counter counter = get(mnemonic);
        if (counter != null) {
            count = counter.getCount();
        }

        return count;
    }
}
