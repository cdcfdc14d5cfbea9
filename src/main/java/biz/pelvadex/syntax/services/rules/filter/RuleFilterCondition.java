/*
 * Decides whether one rule can apply to a parent word in a phrase. check rejects the reserved id
 * X000 first. It then requires every constraint of the rule to accept the parent and properties,
 * and only then asks findChoosables for at least one candidate word. findChoosables is public
 * static and returns the candidates themselves.
 */
package biz.pelvadex.syntax.services.rules.filter;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.constraint.Constraint;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.lanbenex.pelvadex.arrays.Condition;

public class RuleFilterCondition implements Condition<Rule> {

    private PropertiesMap properties;
    private AbstractWord parent;
    private Phrase phrase;

    public RuleFilterCondition(PropertiesMap properties, AbstractWord parent, Phrase phrase) {
        this.properties = properties;
        this.parent = parent;
        this.phrase = phrase;        
    }

    @Override
    public boolean check(Rule rule) {
        // A rule with id X000 never passes, whatever its constraints are.
        boolean ok = !rule.getId().equals("X000");
        
        List<Constraint> constraints = rule.getConstraints();
        Iterator<Constraint> iterator = constraints.iterator();
        // Stops at the first failing constraint, so later ones are not evaluated; an empty
        // constraint list leaves ok true.
        while (ok && iterator.hasNext()) {
            Constraint constraint = iterator.next();
            ok = constraint.check(parent, properties);
        }
        if (ok) {
            // The candidate search is reached only when every constraint has passed.
            Set<SyntaxTreeNode> choosables = findChoosables(rule, parent, properties, phrase);
            ok = choosables.size() >= 1;
        }
        return ok;
    }

    /**
     * Collects each child of the phrase that is not among the ancestors of parent and that the
     * rule matches. The LinkedHashSet keeps phrase child order and drops duplicates; for example,
     * three children where only the second matches give a set of size one, so check passes.
     */
    public static Set<SyntaxTreeNode> findChoosables(Rule rule, AbstractWord parent, PropertiesMap properties, Phrase phrase) {
        Set<SyntaxTreeNode> choosables = new LinkedHashSet<SyntaxTreeNode>();
        for (AbstractWord candidate : phrase.getChildren()) {
            Set<AbstractWord> anchestors = phrase.getAnchestors(parent);
            if (!anchestors.contains(candidate) && rule.matches(parent, properties, candidate)) {
                choosables.add(candidate);
            }
        }
        return choosables;
    }
}
