package biz.pelvadex.syntax.model.rule;

import biz.pelvadex.syntax.model.constraint.Constraint;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.services.rules.handlers.evaluators.LemmaEvaluator;
import biz.pelvadex.syntax.services.rules.handlers.evaluators.PropertyEvaluator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Grammar rule: arity, duplicability and constraints decide which children an application accepts;
 * evaluators derive the properties of the result.
 */
public class Rule implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String description;
    /**
     * Must be set before matches or RuleApplication.isComplete run, which unbox it.
     */
    private Integer arity;
    /**
     * A null value counts as duplicable.
     */
    private Boolean duplicable;
    private Integer preference;
    private List<Constraint> constraints;
    private List<PropertyEvaluator> evaluators;
    private LemmaEvaluator lemmaEvaluator;
    private boolean nodeTotal;
    private boolean newNode;
    private boolean showChildren;

    public Rule(final String id) {
        this.id = id;
        constraints = new ArrayList<Constraint>();
        evaluators = new ArrayList<PropertyEvaluator>();
        nodeTotal = false;
        newNode = false;
        showChildren = false;
    }

    public boolean isNewNode() {
        return newNode;
    }

    public void setNewNode(final boolean newNode) {
        this.newNode = newNode;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setArity(final Integer arity) {
        this.arity = arity;
    }

    public Integer getArity() {
        return arity;
    }

    public void setDuplicable(final Boolean duplicable) {
        this.duplicable = duplicable;
    }

    public Boolean isDuplicable() {
        return duplicable;
    }

    public void setPreference(final Integer preference) {
        this.preference = preference;
    }

    public Integer getPreference() {
        return preference;
    }

    public void addConstraint(final Constraint constraint) {
        constraints.add(constraint);
    }

    public List<Constraint> getConstraints() {
        return constraints;
    }

    public void addPropertyEvaluator(final PropertyEvaluator evaluator) {
        evaluators.add(evaluator);
    }

    /**
     * Valuta se l'applicazione corrente della regola sulla word può accettare il token candidate come successivo
     * figlio.<br>
     * Valuta le condizioni di applicazione della regola e le condizioni del token candidato in funzione del proprio
     * numero di figli già presenti.
     *
     * @param word
     *            la word a cui si applica la regola
     * @param currentProperties
     *            sintesi delle proprietà di word
     * @param candidate
     *            la proposta di aggiunta di un token come figlio
     * @return true se la regola applicata alla word accetta candidate come nuovo figlio.
     */
    public boolean matches(final AbstractWord word, final PropertiesMap currentProperties,
            final AbstractWord candidate) {
        // A word never takes itself as a child.
        boolean ok = false;
        if (word != candidate) {
            // verifica della presenza multipla delle regole in base allo stato delle applicazioni
            final List<RuleApplication> applications = word.getApplications();
            final RuleApplication currentApplication = word.getCurrentApplication();
            if (isDuplicable(applications, currentApplication)) {
                // analisi dei vincoli per l'applicazione corrente di questa regola
                final int childCount = countChildren(currentApplication);
                // A full application accepts no further child. A complete or missing application
                // counts as 0 children, so a new one can begin.
                if (arity.intValue() != childCount) {
                    ok = true;
                    final Iterator<Constraint> iterator = constraints.iterator();
                    while (ok && iterator.hasNext()) {
                        final Constraint constraint = iterator.next();
                        // Constraints see the 1-based position the candidate would take; with 2
                        // children present they check position 3. Checking stops at the first
                        // failure.
                        ok = constraint.check(childCount + 1, word, currentProperties, candidate);
                    }
                }
            }
        }
        return ok;
    }

    // se l'applicazione esiste e non è ancora completa, numera i suoi figli
    private int countChildren(final RuleApplication application) {
        // A complete application counts as 0, since the next child starts a new application.
        final int childCount;
        if (application == null || application.isComplete()) {
            childCount = 0;
        } else {
            childCount = application.getChildren().size();
        }
        return childCount;
    }

    /**
     * A non-duplicable rule may run only if no other application, nor the current one once
     * complete, already uses it; the open current application is skipped so it can keep taking
     * children.
     */
    private boolean isDuplicable(final List<RuleApplication> applications, final RuleApplication currentApplication) {
        boolean ok = duplicable == null ? true : duplicable.booleanValue();
        if (!ok) {
            // non è duplicabile, quindi analisi della non presenza della regola in nessuna
            // applicazione
            ok = true;
            final Iterator<RuleApplication> iterator = applications.iterator();
            while (ok && iterator.hasNext()) {
                // se è la corrente e non è completo avanti
                // se non è la corrente o è completo
                // controllo che non sia questa regola
                final RuleApplication application = iterator.next();
                if (application != currentApplication || currentApplication.isComplete()) {
                    final Rule rule = application.getRule();
                    // Compares by identity, since Rule does not override equals.
                    ok = !equals(rule);
                }
            }
        }
        return ok;
    }

    public List<PropertyEvaluator> getEvaluators() {
        return evaluators;
    }

    public String getId() {
        return id;
    }

    public void setNodeTotal(final boolean nodeTotal) {
        this.nodeTotal = nodeTotal;
    }

    public boolean isNodeTotal() {
        return nodeTotal;
    }

    /**
     * Union of all constraint properties, where later constraints overwrite earlier keys; always
     * empty for a rule that creates a new node.
     */
    public PropertiesMap getConstraintProperties() {
        final PropertiesMap constraintsProperties = new PropertiesMap();
        if (!isNewNode()) {
            for (final Constraint constraint : constraints) {
                constraintsProperties.putAll(constraint.getConstraintProperties());
            }
        }
        return constraintsProperties;
    }

    public boolean showChildren() {
        return showChildren;
    }

    public void setShowChildren(final boolean showChildern) {
        this.showChildren = showChildern;
    }

    public void setLemmaEvaluator(final LemmaEvaluator evaluator) {
        lemmaEvaluator = evaluator;
    }

    public LemmaEvaluator getLemmaEvaluator() {
        return lemmaEvaluator;
    }

}
