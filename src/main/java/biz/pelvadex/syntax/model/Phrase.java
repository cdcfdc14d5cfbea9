/*
 * Holds a phrase's top-level words in a list kept ordered by each word's numeric order, and edits
 * the tree below them. applyRule moves a top-level word under a parent's rule application, and
 * once that application completes it swaps the parent for a ComputedWord in whichever list held
 * it. The editing methods return an UndoOperation that applyUndo hands back this phrase, and
 * undoApplyRule and undoAddWord reverse those edits. Recursive helpers walk the tree through the
 * word FindWordVisitor reports for each node and the children of that word's rule applications.
 */
package biz.pelvadex.syntax.model;

import biz.pelvadex.syntax.gui.FindWordVisitor;
import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.ComputedWord;
import biz.pelvadex.syntax.model.word.WordReference;
import biz.pelvadex.syntax.services.undo.AddWordUndo;
import biz.pelvadex.syntax.services.undo.ApplyRuleUndo;
import biz.pelvadex.syntax.services.undo.UndoOperation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The root Phrase node of the syntax tree
 */
public class Phrase extends AbstractSyntaxTreeNode {

    /**
     * Tolerance resolve uses to match a reference value against word orders, since derived orders
     * such as a parent's order plus 0.1 are doubles that may not compare exactly.
     */
    private static final double ORDER_EPSILON = 0.000001;
    /**
     * addWordOrdered keeps these top-level words ascending by order; getChildren returns this same
     * list, so edits made through it change the phrase.
     */
    List<AbstractWord> words = new ArrayList<AbstractWord>();

    @Override
    public List<AbstractWord> getChildren() {
        return words;
    }

    public int indexOf(AbstractWord x) {
        return words.indexOf(x);
    }

    @Override
    public void accept(SyntaxTreeVisitor visitor) {
        visitor.visit(this);
    }

    public UndoOperation applyRule(AbstractWord word, AbstractWord parent, Rule rule, PropertiesMap properties)
            throws ApplicationIncompleteException, ApplicationCompleteException, ComputedParentException,
            ParentNotremovableException {
        // TODO rifattorizzare, e' un'ammasso di consminc***te
        ComputedWord computed = null;
        // Only a top-level word may be attached: if removal fails, ComputedParentException is
        // thrown and nothing has changed.
        if (words.remove(word)) { // se la parola e' a livello superiore
            // A complete parent first gets a fresh RuleApplication for the rule, so the word
            // starts a new application rather than joining a finished one.
            if (parent.isComplete()) {
                RuleApplication ruleApplication = new RuleApplication(rule, properties);
                parent.addApplication(ruleApplication);
            }
            RuleApplication ra = parent.addChild(word);
            // When the application completes and yields a part of speech, the parent is replaced
            // at the same index, in whatever list holds it, by a ComputedWord carrying the
            // evaluated lemma.
            if (ra.isComplete()) {
                PartOfSpeech pos = ra.evaluate();
                if (pos != null) {
                    List<AbstractWord> uncles = getUncles(parent);
                    int position = uncles.indexOf(parent);
                    if (uncles.remove(parent)) {// a questo punto dovremmo conoscere tutte le proprieta'(non so quali
                                                // ma proviamo a usarle tutte)
                        String lemma = ra.evaluateLemma();
                        // The computed word takes the parent's order plus 0.1, so a parent at 3.0
                        // gives 3.1, just after the parent's slot.
                        computed = new ComputedWord(parent, lemma, new PropertiesMap(), pos, parent.getOrder() + 0.1,
                                "");// HACK
                        uncles.add(position,
                                computed);
                    } else {
                        throw new ParentNotremovableException();
                    }
                }
            }
            // computed stays null when the application is incomplete or evaluate returned no part
            // of speech, and undoApplyRule then skips the replacement.
            return new ApplyRuleUndo(parent, computed);
        } else {
            throw new ComputedParentException();
        }
    }

    /**
     * Gives the words on the path from a top-level word down to x, x included, or an empty set
     * when x is not in the tree.
     */
    public Set<AbstractWord> getAnchestors(AbstractWord x) {
        Set<AbstractWord> anchestors = getAnchestors(words, x);
        return anchestors == null ? new HashSet<AbstractWord>() : anchestors;
    }

    /**
     * Returns null rather than an empty set on a miss, which is how the loops here tell a miss
     * from a hit.
     */
    private Set<AbstractWord> getAnchestors(Iterable<AbstractWord> candidates, AbstractWord x) {
        Set<AbstractWord> anchestors = null;
        Iterator<AbstractWord> iterator = candidates.iterator();
        while (anchestors == null && iterator.hasNext()) {
            AbstractWord candidate = iterator.next();
            if (candidate.equals(x)) {
                anchestors = new HashSet<AbstractWord>();
                anchestors.add(candidate);
                continue;
            }
            FindWordVisitor visitor = new FindWordVisitor();
            candidate.accept(visitor);
            AbstractWord found = visitor.getFoundWord();
            // x is the word the visitor reports for candidate; the empty set gets found and
            // candidate just below.
            if (found.equals(x)) {
                anchestors = new HashSet<AbstractWord>();
            } else {
                for (Iterator<RuleApplication> iter = found.getApplications().iterator(); anchestors == null
                        && iter.hasNext();) {
                    RuleApplication ra = iter.next();
                    anchestors = getAnchestors(ra.getChildren(), x);
                }
            }
            // On a hit, each level adds its candidate and found word as the recursion unwinds,
            // which builds the full path.
            if (anchestors != null) {
                anchestors.add(found);
                anchestors.add(candidate);
            }
        }
        return anchestors;

    }

    private List<AbstractWord> getUncles(AbstractWord parent) {
        return getUncles(words, parent);
    }

    /**
     * Returns the live list that directly holds parent, so callers can edit the tree through it,
     * or a new empty list when parent is not below elements; by induction, a recursive result that
     * lacks parent is always that empty list.
     */
    private List<AbstractWord> getUncles(List<AbstractWord> elements, AbstractWord parent) {
        List<AbstractWord> uncles = new ArrayList<AbstractWord>();
        if (elements.contains(parent)) {
            uncles = elements;
        } else {
            for (AbstractWord x : elements) {
                FindWordVisitor visitor = new FindWordVisitor();
                x.accept(visitor);
                AbstractWord word = visitor.getFoundWord();
                for (RuleApplication ra : word.getApplications()) {
                    uncles = getUncles(ra.getChildren(), parent);
                    if (uncles.contains(parent)) {
                        return uncles;
                    }
                }
            }
        }
        return uncles;
    }

    public void applyUndo(UndoOperation undo) {
        undo.applyTo(this);
    }

    /*
     * non mi piace avere un countersign in uscita...
     */
    public void undoApplyRule(AbstractWord parent, ComputedWord computed) {

        // Takes the last child of the parent's last application as the word to detach; the parent
        // needs at least one application with a child, or get throws IndexOutOfBoundsException.
        List<RuleApplication> applications = parent.getApplications();
        int appIndex = applications.size() - 1;
        RuleApplication application = applications.get(appIndex);
        List<AbstractWord> arguments = application.getChildren();
        int argIndex = arguments.size() - 1;
        AbstractWord x = arguments.get(argIndex);
        // With other children left only x is dropped; a sole child takes its application with it,
        // so no empty application remains.
        if (argIndex > 0) {
            arguments.remove(x);
        } else {
            applications.remove(application);
        }
        if (computed != null) {
            AbstractWord sourceWord = computed.getSource();
            // the source goes back where the computed word stands, top level or a child list
            List<AbstractWord> uncles = getUncles(computed);
            // computed must still be in the tree here, otherwise indexOf gives -1 and set throws.
            uncles.set(uncles.indexOf(computed), sourceWord);
        }
        // The detached word goes back to the top level at the slot its order dictates, which need
        // not be its former index.
        addWordOrdered(x);

    }

    private int addWordOrdered(AbstractWord x) {
        int position = findPosition(x);
        words.add(position, x);
        return position;
    }

    /**
     * Counts the words whose order is not greater than x's: for orders 1, 2, 3 and x of order 2 it
     * gives 2, so ties go after existing words and a sorted list stays sorted.
     */
    private int findPosition(AbstractWord x) {
        int position = 0;
        for (AbstractWord w : words) {
            if (w.getOrder() > x.getOrder()) {
                break;
            }
            ++position;
        }
        return position;
    }

    /**
     * The undo records only the index, so undoAddWord is correct only while the list is unchanged
     * since.
     */
    public UndoOperation addWord(AbstractWord w) {
        int position = addWordOrdered(w);
        return new AddWordUndo(position);
    }

    public void undoAddWord(int position) {
        words.remove(position);
    }

    public Set<AbstractWord> getAntecedents(SyntaxTreeNode node) {
        Set<AbstractWord> antecedents = new LinkedHashSet<AbstractWord>();
        fillAntecedents(antecedents, words, node);
        return antecedents;
    }

    /**
     * Collects every word in the tree except node, which is compared by identity, in depth-first
     * insertion order; node's own descendants are still visited and kept, and the set drops
     * repeats such as a found word equal to x.
     */
    private static void fillAntecedents(Set<AbstractWord> antecedents, List<AbstractWord> words, SyntaxTreeNode node) {
        FindWordVisitor visitor = new FindWordVisitor();
        for (AbstractWord x : words) {
            if (x != node) {
                antecedents.add(x);
            }
            x.accept(visitor);
            AbstractWord found = visitor.getFoundWord();
            if (found != node) {
                antecedents.add(found);
            }
            for (RuleApplication application : found.getApplications()) {
                fillAntecedents(antecedents, application.getChildren(), node);
            }
        }
    }

    public AbstractWord resolve(WordReference ref) {
        return resolve(words.iterator(), ref.getValue());
    }

    /**
     * Gives the first word, depth-first, whose order is within ORDER_EPSILON of value, or null if
     * none is.
     */
    private static AbstractWord resolve(Iterator<AbstractWord> iterator, double value) {
        AbstractWord resolved = null;
        while (resolved == null && iterator.hasNext()) {
            AbstractWord w = iterator.next();
            AbstractWord found = resolve(w, value);
            if (found != null) {
                resolved = found;
            }
        }
        return resolved;
    }

    /**
     * A word matches on its own order; otherwise its found word, when distinct, is searched with
     * its applications, then x's own applications.
     */
    private static AbstractWord resolve(AbstractWord x, double value) {
        AbstractWord resolved = null;
        double order = x.getOrder();
        if (Math.abs(order - value) < ORDER_EPSILON) {
            resolved = x;
        } else {
            FindWordVisitor visitor = new FindWordVisitor();
            x.accept(visitor);
            AbstractWord found = visitor.getFoundWord();
            if (found != x) {
                resolved = resolve(found, value);
                if (resolved == null) {
                    resolved = resolve(found.getApplications(), value);
                }
            }
            if (resolved == null) {
                resolved = resolve(x.getApplications(), value);
            }
        }
        return resolved;
    }

    private static AbstractWord resolve(List<RuleApplication> applications, double value) {
        AbstractWord resolved = null;
        for (Iterator<RuleApplication> iterator = applications.iterator(); resolved == null && iterator.hasNext();) {
            RuleApplication application = iterator.next();
            resolved = resolve(application, value);
        }
        return resolved;
    }

    private static AbstractWord resolve(RuleApplication application, double value) {
        return resolve(application.getChildren().iterator(), value);
    }

    /**
     * Removes by index without returning an undo, unlike addWord.
     */
    public void remove(int index) {
        words.remove(index);
    }

}
