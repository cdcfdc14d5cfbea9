package biz.pelvadex.syntax.model;

import static biz.pelvadex.syntax.services.ShippedData.reading;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.ComputedWord;
import biz.pelvadex.syntax.model.word.Word;
import biz.pelvadex.syntax.services.ShippedData;
import biz.pelvadex.syntax.services.undo.UndoOperation;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Applying rules to the shipped phrase as SyntaxDirector does (computed words for "newnode"
 * rules), releasing them through their undo (the tree's release calls the same undoApplyRule),
 * antecedents, properties and supplied words with their undo.
 */
class PhraseTest {

    private ShippedData data;
    private Phrase phrase;
    /**
     * Filled by apply and emptied newest first; JUnit makes a new instance per test, so it starts
     * empty.
     */
    private final Deque<UndoOperation> undos = new ArrayDeque<>();

    @BeforeEach
    void load() throws Exception {
        // A fresh load per test, since rules and undos change the words of the phrase in place.
        data = new ShippedData();
        phrase = data.phrase();
    }

    private AbstractWord word(String text) {
        return ShippedData.word(phrase, text);
    }

    private void apply(String ruleId, String parent, String child) throws Exception {
        apply(data.rules.get(ruleId), word(parent), child);
    }

    private void apply(Rule rule, AbstractWord parent, String child) throws Exception {
        // The parent's first reading is taken before the rule changes it.
        undos.push(phrase.applyRule(word(child), parent, rule, reading(parent)));
    }

    private List<String> texts() {
        return phrase.getChildren().stream().map(AbstractWord::getText).toList();
    }

    private static List<String> readings(AbstractWord word) {
        return word.getPartOfSpeech().stream().map(PropertiesMap::toString).toList();
    }

    @Test
    void rulesBuildTheTreeAndUndoRestoresThePhrase() throws Exception {
        List<AbstractWord> original = new ArrayList<>(phrase.getChildren());
        Word in = (Word) word("in");
        Word et = (Word) word("et");
        Word rosam = (Word) word("rosam");

        // R04 "newnode": "in" is replaced in place by a computed adverb whose lemma is child 1's
        apply("R04", "in", "silva");
        // A computed word's order is its source's plus 0.1: "in" at 4 gives 4.1, and "et" at 2
        // gives 2.1.
        ComputedWord adverb = (ComputedWord) phrase.getChildren().get(3);
        assertSame(in, adverb.getSource());
        assertEquals(4.1, adverb.getOrder(), 1e-9);
        assertEquals("silva", adverb.getLemma());
        assertEquals(List.of("ADV"), readings(adverb));
        // silva has left the top level as a child, and the computed word still shows its source's
        // text "in".
        assertEquals(List.of("puella", "et", "nauta", "in", "rosam", "bonam", "vident", "eam", "amant"), texts());

        // arity 2: after the first child et waits, complete only with the second
        apply("R06", "et", "puella");
        assertSame(et, phrase.getChildren().get(0));
        assertFalse(et.isComplete());
        apply("R06", "et", "nauta");
        ComputedWord coordination = (ComputedWord) phrase.getChildren().get(0);
        assertEquals("et", coordination.getLemma());
        assertEquals(2.1, coordination.getOrder(), 1e-9);
        // constants and child 1's values (both its cases) make its readings
        assertEquals(List.of("N, pl, nom, f, PERSON_3", "N, pl, abl, f, PERSON_3"), readings(coordination));

        // R03 builds no word: the head's readings become the evaluated ones
        apply("R03", "rosam", "bonam");
        assertSame(rosam, word("rosam"));
        assertEquals(List.of("N, f, sg, acc"), readings(rosam));

        apply("R01", "vident", "et");
        apply("R02", "vident", "rosam");
        apply("R05", "vident", "in");
        assertEquals(List.of("vident", "eam", "amant"), texts());
        // Each of the three attached words is kept as an application of vident.
        assertEquals(3, word("vident").getApplications().size());
        // a word already in the tree cannot be attached again
        assertThrows(ComputedParentException.class,
                () -> phrase.applyRule(rosam, word("amant"), data.rules.get("R02"), reading(word("amant"))));
        // A refused attach leaves the top level as it was.
        assertEquals(List.of("vident", "eam", "amant"), texts());

        // Undone newest first, the reverse of the order the rules were applied in.
        while (!undos.isEmpty()) {
            phrase.applyUndo(undos.pop());
        }
        assertEquals(original, phrase.getChildren());
        for (AbstractWord word : original) {
            assertTrue(word.getApplications().isEmpty(), word.getText());
        }
        // Undo brings back the loaded reading, PERSON_3 included, which R03's evaluated reading
        // lacks.
        assertEquals(List.of("N, f, sg, acc, PERSON_3"), readings(rosam));
    }

    @Test
    void newNodeRuleOnANestedHeadReplacesItWhereItStands() throws Exception {
        // A bare rule of arity 1 with no constraints, only to nest "in" under vident before R04
        // acts on it.
        Rule takesIn = new Rule("T1");
        takesIn.setArity(1);
        AbstractWord vident = word("vident");
        AbstractWord in = word("in");
        apply(takesIn, vident, "in");
        // "in" is no longer a top-level word, so it is passed as the object; word("in") would
        // throw here.
        apply(data.rules.get("R04"), in, "silva");
        List<AbstractWord> children = vident.getCurrentApplication().getChildren();
        assertEquals(1, children.size());
        assertSame(in, ((ComputedWord) children.get(0)).getSource());
        assertEquals(List.of("puella", "et", "nauta", "rosam", "bonam", "vident", "eam", "amant"), texts());
        // its undo puts the head back where the computed word stood, and the child on top
        phrase.applyUndo(undos.pop());
        assertEquals(List.of(in), vident.getCurrentApplication().getChildren());
        assertEquals(List.of("puella", "et", "nauta", "silva", "rosam", "bonam", "vident", "eam", "amant"), texts());
    }

    @Test
    void antecedentsPropertiesAndSuppliedWordsUndo() throws Exception {
        apply("R06", "et", "puella");
        // After R06 puella is reachable only as et's first child.
        Word puella = (Word) phrase.getChildren().get(0).getApplications().get(0).getChildren().get(0);
        Word eam = (Word) word("eam");

        // every other word is offered, nested ones included
        Set<AbstractWord> antecedents = phrase.getAntecedents(eam);
        assertTrue(antecedents.contains(puella));
        assertFalse(antecedents.contains(eam));
        // Ten loaded words less eam itself gives 9.
        assertEquals(9, antecedents.size());

        // Each antecedent change returns the undo that reverses it.
        UndoOperation connect = eam.connectAntecedent(puella);
        assertSame(puella, eam.getAntecedent());
        phrase.applyUndo(connect);
        assertNull(eam.getAntecedent());
        eam.connectAntecedent(puella);
        UndoOperation release = eam.releaseAntecedent();
        assertNull(eam.getAntecedent());
        phrase.applyUndo(release);
        assertSame(puella, eam.getAntecedent());

        // a reading taken as the word's properties hides the others until undone
        List<PropertiesMap> both = new ArrayList<>(puella.getPartOfSpeech());
        UndoOperation set = puella.setProperties(both.get(1));
        assertEquals(List.of(both.get(1)), new ArrayList<>(puella.getPartOfSpeech()));
        phrase.applyUndo(set);
        assertEquals(both, new ArrayList<>(puella.getPartOfSpeech()));

        // a supplied word goes in by its order; its undo takes it out again
        Word supplied = new Word(InstanceType.SUPPLIED, LexemaType.VIRTUAL, "rosam", null, null, null, null, 0,
                null, 4.5, "", ((Word) word("rosam")).getDictionaryEntry());
        UndoOperation add = phrase.addWord(supplied);
        assertEquals(List.of("et", "nauta", "in", "rosam", "silva"), texts().subList(0, 5));
        assertSame(supplied, phrase.getChildren().get(3));
        phrase.applyUndo(add);
        assertFalse(phrase.getChildren().contains(supplied));
        // Nine, not ten, because puella stays nested under et.
        assertEquals(9, phrase.getChildren().size());
    }
}
