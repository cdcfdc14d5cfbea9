/*
 * Shared base for line handlers: keeps the name returned by getName and offers getInt for integer
 * fields.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public abstract class AbstractRuleHandler implements RuleHandler{
    private String name;

    public AbstractRuleHandler(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Any parsing exception, such as for "3x" or a null field, becomes invalid.integer.value
     * carrying the offending text.
     */
    protected static int getInt(String field) throws InvalidFileFormat {
        try {
            return Integer.parseInt(field);
        } catch (Exception exc) {
            throw new InvalidFileFormat("invalid.integer.value", field);
        }
    }
}
