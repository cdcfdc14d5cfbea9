package biz.pelvadex.syntax.model.rule;

import java.awt.Color;

/**
 * Soglia di preferenza con il colore che la rappresenta.
 */
public class Threshold {

    /**
     * Both fields are set once and never change.
     */
    private final int value;
    private final Color color;

    public Threshold(final int value, final Color color) {
        this.value = value;
        this.color = color;
    }

    public int getValue() {
        return value;
    }

    public Color getColor() {
        return color;
    }

}
