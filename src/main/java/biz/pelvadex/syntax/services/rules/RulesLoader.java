/*
 * Fills a RulesMap by handing each line to the first handler in a fixed chain whose match accepts
 * it. The chain is built once in the constructor. Each line is handled by at most one handler, and
 * lines no handler matches are dropped without error.
 */
package biz.pelvadex.syntax.services.rules;

import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.services.AbstractLoader;
import biz.pelvadex.syntax.services.rules.handlers.ArityHandler;
import biz.pelvadex.syntax.services.rules.handlers.ConstraintHandler;
import biz.pelvadex.syntax.services.rules.handlers.DescriptionHandler;
import biz.pelvadex.syntax.services.rules.handlers.DuplicateHandler;
import biz.pelvadex.syntax.services.rules.handlers.FailHandler;
import biz.pelvadex.syntax.services.rules.handlers.IdHandler;
import biz.pelvadex.syntax.services.rules.handlers.IgnoreRuleHandler;
import biz.pelvadex.syntax.services.rules.handlers.LemmaRuleHandler;
import biz.pelvadex.syntax.services.rules.handlers.NameHandler;
import biz.pelvadex.syntax.services.rules.handlers.NewNodeHandler;
import biz.pelvadex.syntax.services.rules.handlers.NodeTotalHandler;
import biz.pelvadex.syntax.services.rules.handlers.OrderHandler;
import biz.pelvadex.syntax.services.rules.handlers.PreferenceHandler;
import biz.pelvadex.syntax.services.rules.handlers.PropertyRuleHandler;
import biz.pelvadex.syntax.services.rules.handlers.RuleHandler;
import biz.pelvadex.syntax.services.rules.handlers.ThresholdHandler;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class RulesLoader extends AbstractLoader<RulesMap> {

    /**
     * Order matters: handlers are tried front to back, so an earlier matcher shadows any later one
     * that would also accept the line.
     */
    private List<RuleHandler> handlers;

    public RulesLoader() {
        super();
        handlers = new ArrayList<RuleHandler>();
        // Tried first, so lines it matches never reach any other handler.
        handlers.add(new IgnoreRuleHandler());
        handlers.add(new ThresholdHandler());
        handlers.add(new IdHandler());
        handlers.add(new NameHandler());
        handlers.add(new DescriptionHandler());
        handlers.add(new ArityHandler());
        handlers.add(new DuplicateHandler());
        handlers.add(new OrderHandler());
        handlers.add(new PreferenceHandler());
        // One property handler per PropertyType constant, in enum declaration order, so adding a
        // constant adds a handler.
        for (PropertyType type : PropertyType.values()) {
            handlers.add(new PropertyRuleHandler(type));
        }
        handlers.add(new LemmaRuleHandler());
        handlers.add(new NodeTotalHandler());
        handlers.add(new NewNodeHandler());
        handlers.add(new ConstraintHandler());
        // Last in the chain, so it only sees lines that every earlier handler rejected.
        handlers.add(new FailHandler());
    }

    @Override
    public void handleLine(RulesMap rules, String line) throws InvalidFileFormat {
        for (RuleHandler handler : handlers) {
            if (handler.match(line)) {
                handler.handle(rules, line);
                // Stops at the first match so a line is never handled twice.
                break;
            }
        }
    }
}
