/*
 * Records one use of a rule on a word: the words added as children, in order, the word's property
 * map at that point, and optionally a computed part of speech. Children can be added only until
 * their count reaches the rule's arity, and isComplete throws if the rule has no arity. evaluate
 * combines the rule's evaluator values into every possible property map, then either returns them
 * for a new node or stores them so that getPartOfSpeech returns them later.
 */
package biz.pelvadex.syntax.model.rule;

import biz.pelvadex.syntax.model.AbstractSyntaxTreeNode;
import biz.pelvadex.syntax.model.ApplicationCompleteException;
import biz.pelvadex.syntax.model.SyntaxTreeVisitor;
import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.services.rules.handlers.evaluators.LemmaEvaluator;
import biz.pelvadex.syntax.services.rules.handlers.evaluators.PropertyEvaluator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RuleApplication extends AbstractSyntaxTreeNode {

    /**
     * l'ordine di aggiunta è quello che conta.
     */
    private final List<AbstractWord> children;
    private final Rule rule;
    private final PropertiesMap properties;
    private PartOfSpeech partOfSpeech;

    public RuleApplication(final Rule rule, final PropertiesMap properties) {
        this.children = new ArrayList<AbstractWord>();
        this.rule = rule;
        this.properties = properties;
    }

    public boolean isComplete() {
        final Integer arity = rule.getArity();
        if (arity == null) {
            throw new IllegalStateException("rule '" + rule.getId() + "' has no arity defined");
        }
        return children.size() == arity.intValue();
    }

    /**
     * Checks completeness before adding, so a full application throws ApplicationCompleteException
     * and keeps its children unchanged.
     */
    public void addChild(final AbstractWord instance) throws ApplicationCompleteException {
        if (isComplete()) {
            throw new ApplicationCompleteException();
        }
        children.add(instance);
    }

    @Override
    public List<AbstractWord> getChildren() {
        return children;
    }

    // combina i valori calcolati dai valutatori; se la regola non crea un nuovo nodo
    // memorizza il risultato e restituisce null
    public PartOfSpeech evaluate() {
        final List<PropertyEvaluator> evaluators = rule.getEvaluators();
        PartOfSpeech pos;
        pos = new PartOfSpeech();
        if (!evaluators.isEmpty()) {
            final PropertiesMap contraintProperties = rule.getConstraintProperties();
            List<PropertiesMap> maps = new ArrayList<PropertiesMap>();
            // mappa iniziale vuota da cui combinare i valori dei valutatori
            maps.add(new PropertiesMap());
            // Each evaluator with values multiplies the maps into their cross product: two values
            // for one type and three for another give six maps, while an evaluator with no values
            // leaves the maps as they are.
            for (final PropertyEvaluator evaluator : evaluators) {
                final PropertyType type = evaluator.getType();
                final Set<PropertyValue> values = evaluator.getValues(properties, children, contraintProperties);
                if (!values.isEmpty()) {
                    final List<PropertiesMap> newMaps = new ArrayList<PropertiesMap>();
                    for (final PropertiesMap map : maps) {
                        for (final PropertyValue value : values) {
                            final PropertiesMap newMap = new PropertiesMap();
                            // Copies the earlier map first so each new map keeps every type
                            // already chosen.
                            newMap.putAll(map);
                            newMap.put(type, value);
                            newMaps.add(newMap);
                        }
                    }
                    maps = newMaps;
                }
            }
            pos.addAll(maps);
        } else {
            // With no evaluators, the only reading is the properties map given to the constructor.
            pos.add(properties);
        }
        // A rule that does not create a new node keeps the result here for getPartOfSpeech and
        // returns null to the caller.
        if (!rule.isNewNode()) {
            partOfSpeech = pos;
            pos = null;
        }
        return pos;
    }

    public String evaluateLemma() {
        LemmaEvaluator lemmaEvaluator = rule.getLemmaEvaluator();
        // Returns null when the rule has no lemma evaluator.
        return lemmaEvaluator == null ? null : lemmaEvaluator.getValue(children);
    }

    public PartOfSpeech getPartOfSpeech() {
        PartOfSpeech pos;
        // Until evaluate stores a result, returns a fresh set holding only the properties map.
        if (partOfSpeech == null) {
            pos = new PartOfSpeech();
            pos.add(properties);
        } else {
            pos = partOfSpeech;
        }
        return pos;
    }

    public Rule getRule() {
        return rule;
    }

    @Override
    public void accept(final SyntaxTreeVisitor visitor) {
        visitor.visit(this);
    }

    public PropertiesMap getProperties() {
        return properties;
    }

    public boolean showChildren() {
        return rule.showChildren();
    }

    @Override
    public String toString() {
        return rule.getId() + " - " + rule.getDescription();
    }
}
