package org.lanbenex.pelvadex.structures;

/**
 * Costruttore di un generico oggetto che vede poco dopo.
 * <br/
 * Creato per dare la possibilita` di buildare oggetti,
 * prendendo il controllo della creazione dell`oggetto stesso.
 * <br/>
 * Ad esempio, costruire oggetti che estendono il tipo richiesto,
 * aggiungendo delle caratteristiche interne che servono per i
 * calcoli, o creare oggetti vuoti, come le {@link java.util.ArrayList},
 * per supportare mappe di liste.
 * 
 * 
 * @param <T> il tipo di oggetto.
 * 
 */
public interface ClassBuilder<T> {

    /**
     * Costruttore.
     * 
     * @return l`oggetto costruito.
     */
    T newInstance();
}
