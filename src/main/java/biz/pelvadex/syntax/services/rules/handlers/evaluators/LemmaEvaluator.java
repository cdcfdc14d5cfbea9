package biz.pelvadex.syntax.services.rules.handlers.evaluators;

import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.List;

/**
 * A numeric value picks a child's lemma (1-based); anything else is returned as a literal lemma.
 */
public class LemmaEvaluator {

    private String value;

    public LemmaEvaluator(String value) {
        super();
        this.value = value;
    }

    public String getValue(List<AbstractWord> children) {
        String retValue;
        // Any exception, including a bad index such as "0" or "9" with fewer children, falls back
        // to the raw text, so "3" with two children yields "3".
        try {
            // if int, then use as the child index to reference for the value
            int order = Integer.parseInt(value);
            AbstractWord child = children.get(order - 1);
            retValue = child.getLemma();
        } catch (Exception exc) {
            // translate into constant value
            retValue = this.value;
        }

        return retValue;
    }

}
