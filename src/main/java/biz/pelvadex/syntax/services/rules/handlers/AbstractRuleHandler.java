package biz.pelvadex.syntax.services.rules.handlers;

/**
 * Holds the display name used to identify the handler in errors.
 */
public abstract class AbstractRuleHandler implements RuleHandler{
    private String name;

    public AbstractRuleHandler(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
