/*
 * Part-of-speech value whose text may carry a leading "+": "+noun" stores "noun" and is
 * connectable, while "noun" is not.
 */
package biz.pelvadex.syntax.model.properties;

public class PoSPropertyValue extends PropertyValue {

    private final boolean connectable;

    public PoSPropertyValue(final String value) {
        super(value.startsWith("+") ? value.substring(1) : value);
        this.connectable = value.startsWith("+");
    }

    @Override
    public boolean isConnectable() {
        return connectable;
    }

}
