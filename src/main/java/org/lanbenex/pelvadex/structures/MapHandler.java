package org.lanbenex.pelvadex.structures;

import org.lanbenex.pelvadex.db.DataNotFoundException;

/**
 * Interfaccia che si occupa di gestire l`interfaccia
 * per costruire ed interrogare una mappa.<br/>
 * Il get verifica se l`oggetto esiste o meno, in caso
 * negativo effettua la creazione e poi il put.
 * 
 * 
 * @param <T> tipologia dell`oggetto.
 * @param <S> sorgente da dove viene preso il dato.
 * 
 */
public interface MapHandler<T, S> {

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
    T get(String mnemonic, S source);

    /**
     * Salva un nuovo oggetto.
     * 
     * @param mnemonic
     *            il mnemonic.
     * @param object
     *            l`oggegtto da salvare.
     * @param source
     *            la sorgente.
     */
    void put(String mnemonic, T object, S source);

    /**
     * Costruisce l`oggetto richiesto.
     * 
     * @param mnemonic
     *            la chiave.
     * 
     * @return l`oggetto costruito.
     * 
     * @throws DataNotFoundException
     *             eccezione.
     */
    T create(String mnemonic) throws DataNotFoundException;

}
