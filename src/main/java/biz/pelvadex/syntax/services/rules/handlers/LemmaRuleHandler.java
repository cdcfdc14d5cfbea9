/*
 * Attaches a LemmaEvaluator built from the text after the "node lemma" prefix, at most once per
 * rule. A second such line for the same rule fails with "node lemma.duoble".
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.services.rules.handlers.evaluators.LemmaEvaluator;

public class LemmaRuleHandler extends AbstractSinglePrefixHandler {

    public LemmaRuleHandler() {
        super("node lemma");
    }

    @Override
    public boolean cannotAddField(Rule rule) {
        if (rule.getLemmaEvaluator() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void addField(Rule rule, String value) {
        LemmaEvaluator evaluator = new LemmaEvaluator(value);
        rule.setLemmaEvaluator(evaluator);
    }
}
