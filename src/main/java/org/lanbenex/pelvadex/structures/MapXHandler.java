package org.lanbenex.pelvadex.structures;

/**
 * Interfaccia che si occupa di gestire l`interfaccia
 * per costruire ed interrogare una mappa.<br/>
 * Il get verifica se l`oggetto esiste o meno, in caso
 * negativo effettua la creazione e poi il put.
 * 
 * 
 * @param <K> tipo di chiave.
 * @param <T> tipologia dell`oggetto.
 * @param <S> sorgente da dove viene preso il dato.
 * 
 */
public interface MapXHandler<K, T, S> {

    /**
     * Preleva l`oggetto dalla sorgente.
     * 
     * @param mnemonic
     *            il mnemonic.
     * @param source
     *            la sorgente.
     * 
     * @return l`oggetto richiesto, <code>null</code> se assente.
     */
    T get(K mnemonic, S source);

    /**
     * Costruisce l`oggetto richiesto.
     * 
     * @param mnemonic la chiave.
     * 
     * @return l`oggetto costruito.
     */
    T create(K mnemonic);

}
