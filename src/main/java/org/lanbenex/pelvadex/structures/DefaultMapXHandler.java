package org.lanbenex.pelvadex.structures;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * L`handler di default, che cerca nella mappa e se
 * non trova nulla, costruisce l`oggetto sfruttando il
 * costruttore standard.
 * 
 * 
 * @param <K> la chiave.
 * @param <T> l`oggetto dell'array.
 * 
 */
public class DefaultMapXHandler<K, T> implements MapXHandler<K, T, Map<K, T>> {

    /**
     * Tipologia di dato gestito.
     */
    private final Class<? extends T> typeClass;

    /**
     * Costruttore standard.
     * 
     * @param typeClass
     *            la tipologia di dato gestito.
     */
    public DefaultMapXHandler(final Class<? extends T> typeClass) {
        this.typeClass = typeClass;
    }

    /**
     * Preleva il dato al suo interno, se non trova nulla ritornera`
     * <code>null</code>.
     * 
     * @see MapXHandler#get(java.lang.Object, java.lang.Object)
     */
    @Override
    public T get(final K mnemonic, final Map<K, T> source) {
        return source.get(mnemonic);
    }

    /**
     * Costruisce l`oggetto richiesto, utilizzando il costruttore standard,
     * basandosi sul tipo di dato richiesto.
     * 
     * @see MapXHandler#create(java.lang.Object)
     */
    @Override
    public T create(final K mnemonic) {
        try {
            // Requires a public no-argument constructor of the given class, which may be a subtype
            // of T. Any reflection failure is wrapped unchecked.
            return typeClass.getConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
                | NoSuchMethodException | SecurityException exc) {
            throw new RuntimeException(exc);
        }
    }
}
