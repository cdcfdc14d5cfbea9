package org.lanbenex.pelvadex.structures;

import java.util.Map;

/**
 * Classe astratta, che ha le funzionalita` comuni
 * per gli handlers.<br/>
 * <ul>
 * <li><b>get</b> chiama il metodo <code>Map.get()</code>.</li>
 * <li><b>put</b> chiama il metodo <code>Map.put()</code>.</li>
 * </ul>
 * 
 *
 * @param <T> gli oggetti che gestisce l`handler.
 * 
 */
public abstract class AbstractMapHandler<T> implements MapHandler<T, Map<String, T>> {

    /**
     * Preleva l`oggetto dalla mappa.
     * 
     * @param mnemonic il mnemonic.
     * @param source la mappa.
     * 
     * @return l`oggetto richiesto, <code>null</code> se assente.
     */
    @Override
    public T get(final String mnemonic, final Map<String, T> source) {
        // Returns null both for a missing key and for a key mapped to null, so callers treat
        // either case as absent.
        return source.get(mnemonic);
    }

    /**
     * Salva un nuovo oggetto.
     * 
     * @param mnemonic il mnemonic.
     * @param object l`oggegtto da salvare. 
     * @param source la mappa.
     */
    @Override
    public void put(final String mnemonic, final T object, final Map<String, T> source) {
        // Replaces any object already stored under the same mnemonic.
        source.put(mnemonic, object);
    }
}
