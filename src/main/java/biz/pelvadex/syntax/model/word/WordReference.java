package biz.pelvadex.syntax.model.word;

/**
 * Modella un riferimento a una parola.
 */
public class WordReference {

    /**
     * Holds the order value used to refer to a word, as in AbstractWord.getOrder.
     */
    private final double value;

    /**
     * <p>
     * Constructor for WordReference.
     * </p>
     * 
     * @param value a double.
     */
    public WordReference(double value) {
        this.value = value;
    }

    /**
     * <p>
     * Getter for the field <code>value</code>.
     * </p>
     * 
     * @return a double.
     */
    public double getValue() {
        return value;
    }

}
