package biz.pelvadex.syntax.model;

/**
 * The desired value was not found in the enumerated values
 * special base exception for property values.
 *
 */
public class ValueNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;
    private final String value;

    /**
     * The message is a fixed key; the missing value is kept apart and appended only by toString.
     */
    public ValueNotFoundException(String value) {
        super("property.value.notfound");
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getMessage() + " " + value;
    }

}
