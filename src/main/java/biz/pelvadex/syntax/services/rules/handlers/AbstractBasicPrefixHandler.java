/*
 * Base for handlers keyed by a leading keyword: a line matches when it starts with the prefix, and
 * its value is the rest of the line, trimmed.
 */
package biz.pelvadex.syntax.services.rules.handlers;

public abstract class AbstractBasicPrefixHandler extends AbstractRuleHandler {
    private String prefix;

    public AbstractBasicPrefixHandler(String prefix) {
        super(prefix + " handler");
        this.prefix = prefix;
    }

    public String getPrefix(){
        return prefix;
    }

    @Override
    public boolean match(String line) {
        return line.startsWith(prefix);
    }

    public String getValue(String line) {
        // For prefix "id" and line "id  R12 ", the value is "R12".
        int index = prefix.length();
        return line.substring(index).trim();
    }
}
