package biz.pelvadex.syntax.services.rules.filter;

import static biz.pelvadex.syntax.services.ShippedData.reading;
import static biz.pelvadex.syntax.services.ShippedData.word;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.Word;
import biz.pelvadex.syntax.services.ShippedData;
import biz.pelvadex.syntax.services.properties.PropertiesFilter;
import biz.pelvadex.syntax.services.rules.RulesLoader;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Which rules the rules frame lists for a word and reading, and which words it marks as candidate
 * children, as SyntaxDirector asks RuleFilter and RuleFilterCondition, on the shipped data.
 */
class RuleFilterTest {

    private ShippedData data;
    private Phrase phrase;

    /**
     * Each test gets fresh data and a fresh phrase, because apply attaches children to the phrase
     * and later offers depend on what is attached.
     */
    @BeforeEach
    void load() throws Exception {
        data = new ShippedData();
        phrase = data.phrase();
    }

    private List<String> rulesFor(String text) {
        return rulesFor(data.rules, word(phrase, text));
    }

    /**
     * Ids come back in the order RuleFilter yields the rules, and the assertions compare that
     * order.
     */
    private List<String> rulesFor(Iterable<Rule> rules, AbstractWord parent) {
        List<String> ids = new ArrayList<>();
        new RuleFilter().filter(rules, reading(parent), parent, phrase).forEach(rule -> ids.add(rule.getId()));
        return ids;
    }

    /**
     * The list follows the iteration order of the returned set, and the assertions depend on that
     * order.
     */
    private List<String> candidates(String ruleId, AbstractWord parent) {
        Set<SyntaxTreeNode> nodes = RuleFilterCondition.findChoosables(data.rules.get(ruleId), parent,
                reading(parent), phrase);
        return nodes.stream().map(node -> ((AbstractWord) node).getText()).toList();
    }

    /**
     * The child is attached under the parent's current reading, so every later rulesFor and
     * candidates call in the same test sees it.
     */
    private void apply(String ruleId, AbstractWord parent, String child) throws Exception {
        phrase.applyRule(word(phrase, child), parent, data.rules.get(ruleId), reading(parent));
    }

    @Test
    void preconditionsOrderAndAgreementChooseRulesAndCandidates() {
        // R02: "N || PRON" in the accusative, so rosam and the pronoun but not the adjective;
        // R01 needs a plural nominative, R05 an adverb: none yet; X000 is never offered
        assertEquals(List.of("R02"), rulesFor("vident"));
        assertEquals(List.of("rosam", "eam"), candidates("R02", word(phrase, "vident")));
        // R04 "order 0 1": the ablative puella stands before "in", only silva follows it
        assertEquals(List.of("R04"), rulesFor("in"));
        assertEquals(List.of("silva"), candidates("R04", word(phrase, "in")));
        // R06 "0 0 lemma = et", "order 1 2": the first child precedes et
        assertEquals(List.of("R06"), rulesFor("et"));
        assertEquals(List.of("puella"), candidates("R06", word(phrase, "et")));
        // R03 "0 1 casus =": bonam agrees with rosam, not with the nominative puella
        assertEquals(List.of("R03"), rulesFor("rosam"));
        assertEquals(List.of(), rulesFor("puella"));

        // the Properties frame greys the readings no rule can use
        PropertiesFilter filter = new PropertiesFilter();
        Word puella = (Word) word(phrase, "puella");
        Word rosam = (Word) word(phrase, "rosam");
        // The readings go in as a new list. The result holds only those some rule can use: none
        // for puella, and just its current reading for rosam.
        assertEquals(List.of(), filter.filter(new ArrayList<>(puella.getPartOfSpeech()), data.rules, puella, phrase));
        assertEquals(List.of(reading(rosam)),
                filter.filter(new ArrayList<>(rosam.getPartOfSpeech()), data.rules, rosam, phrase));
    }

    @Test
    void attachedChildrenAndComputedWordsChangeTheOffer() throws Exception {
        AbstractWord et = word(phrase, "et");
        apply("R06", et, "puella");
        // child 2 must share a case with child 1 ("1 2 casus ="): nominative nauta, ablative silva
        assertEquals(List.of("nauta", "silva"), candidates("R06", et));
        // With one child attached R06 is still offered, as its second child is still open.
        assertEquals(List.of("R06"), rulesFor("et"));
        apply("R06", et, "nauta");
        // the computed coordination is a plural nominal: R01 takes it as subject
        AbstractWord vident = word(phrase, "vident");
        assertEquals(List.of("R01", "R02"), rulesFor("vident"));
        assertEquals(List.of("et"), candidates("R01", vident));
        apply("R04", word(phrase, "in"), "silva");
        // Attaching silva to in is what brings R05 into the offer for vident.
        assertEquals(List.of("R01", "R02", "R05"), rulesFor("vident"));
        // R02 is "duplicate no": once applied it is not offered again, though eam would fit
        apply("R02", vident, "rosam");
        assertEquals(List.of("R01", "R05"), rulesFor("vident"));
        AbstractWord amant = word(phrase, "amant");
        // The refusal lies only in the offer: R02 still matches another verb with eam.
        assertTrue(data.rules.get("R02").matches(amant, reading(amant), word(phrase, "eam")));
    }

    @Test
    void negatedFormRuleAndPersonConstraints() throws Exception {
        RulesMap rules = new RulesMap();
        // The "0 0" lines constrain the parent and "1 1 rule = R03" constrains the first child.
        String body = "id T1\nnum_children 1\n0 0 person = 3\n0 0 form != amant\n1 1 rule = R03\n";
        new RulesLoader().load(rules, new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
        Rule t1 = rules.get("T1");
        PropertiesMap fixed = new PropertiesMap();
        fixed.put(PropertyType.PERSON, new PropertyValue("PERSON_3"));
        // Only the positive "person = 3" becomes a fixed property; the negated form and the
        // child's rule are not listed here.
        assertEquals(fixed, t1.getConstraintProperties());

        // no word has R03 as its first rule yet
        assertEquals(List.of(), rulesFor(rules, word(phrase, "vident")));
        apply("R03", word(phrase, "rosam"), "bonam");
        // vident qualifies as soon as rosam carries R03.
        assertEquals(List.of("T1"), rulesFor(rules, word(phrase, "vident")));
        // amant is third person too, but "form != amant" shuts it out.
        assertEquals(List.of(), rulesFor(rules, word(phrase, "amant")));
    }
}
