package org.lanbenex.pelvadex.structures;

/**
 * Contatore.
 * 
 * 
 */
public class Counter {

    /**
     * Valore del counter.
     */
    private int count = 0;

    /**
     * Incrementa di tot un valore.
     * 
     * @param increment
     *            l`incremento.
     */
    public void increment(final int increment) {
        // Negative increments are accepted and decrease the count; int overflow wraps around
        // silently.
        count += increment;
    }

    /**
     * Incrementa di <b>1</b> un valore.
     */
    public void increment() {
        increment(1);
    }

    /**
     * Ritorna il valore attuale.
     * 
     * @return il valore attuale.
     */
    public int getCount() {
        return count;
    }
}
