/*
 * Tests RulesLoader on the shipped rules file through ShippedData and on small rule bodies read
 * from memory. The shipped rules are checked for ids, names, arity, preference, duplication,
 * constraints, evaluators and thresholds, including the X000 apposition rule that ShippedData adds
 * after loading. A table of bad bodies gives for each the expected message and line, and a last
 * body that loads shows the accepted spellings: a "%" line, an upper-case type, a person value
 * without prefix, an or-operator with empty values and order lines. Constraint values are checked
 * against categories that ShippedData sets into ValuesManager, so that construction must come
 * before any load.
 */
package biz.pelvadex.syntax.services.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.rule.Threshold;
import biz.pelvadex.syntax.services.ShippedData;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lanbenex.pelvadex.file.InvalidFileFormat;

/**
 * RulesLoader and its line handlers: the shipped rules as the rule chooser and the tree use them,
 * and the message and line of each kind of bad line (Preferences > rules refuses such a file).
 */
class RulesLoaderTest {

    /**
     * Reads the body from an in-memory UTF-8 stream into a fresh map, so each case starts with no
     * rules and the default version.
     */
    private static RulesMap load(String body) throws Exception {
        RulesMap rules = new RulesMap();
        new RulesLoader().load(rules, new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
        return rules;
    }

    @Test
    void shippedRulesCarryTheirFieldsThresholdsAndApposition() throws Exception {
        RulesMap rules = new ShippedData().rules;
        List<String> ids = new ArrayList<>();
        rules.forEach(rule -> ids.add(rule.getId()));
        // X000 comes last because ShippedData adds it after the file's six rules.
        assertEquals(List.of("R01", "R02", "R03", "R04", "R05", "R06", "X000"), ids);
        assertEquals("rules-1.0", rules.getVersion());
        // "thresholds" replaces the defaults, a final 0 is added, colours go green, yellow, red
        List<Threshold> thresholds = rules.getThresholds();
        assertEquals(List.of(80, 40, 0), thresholds.stream().map(Threshold::getValue).toList());
        assertEquals(new Color(0, 200, 0, 100), thresholds.get(0).getColor());
        assertEquals(new Color(200, 0, 0, 100), thresholds.get(2).getColor());

        Rule r01 = rules.get("R01");
        assertEquals("subiectum", r01.getName());
        assertEquals("subject of a finite verb", r01.getDescription());
        assertEquals(1, r01.getArity());
        assertEquals(90, r01.getPreference());
        // isDuplicable has three outcomes: false here, true for R03 and null for R04, which sets
        // no duplication.
        assertFalse(r01.isDuplicable());
        // six constraint lines and one order line; only the "0 0" lines fix the head's properties
        assertEquals(7, r01.getConstraints().size());
        PropertiesMap fixed = new PropertiesMap();
        fixed.put(PropertyType.PSPEECH, new PropertyValue("V"));
        fixed.put(PropertyType.MOOD, new PropertyValue("ind"));
        assertEquals(fixed, r01.getConstraintProperties());

        assertTrue(rules.get("R03").isDuplicable());
        // R03 builds no word; its evaluators are what turn the head's readings into the evaluated
        // ones when it is applied.
        assertEquals(4, rules.get("R03").getEvaluators().size());
        Rule r04 = rules.get("R04");
        assertNull(r04.isDuplicable());
        assertTrue(r04.isNewNode() && r04.showChildren());
        assertTrue(r04.getConstraintProperties().isEmpty());
        assertTrue(rules.get("R06").isNodeTotal());
        assertEquals(2, rules.get("R06").getArity());
        assertEquals(1, rules.get("X000").getArity());
    }

    @Test
    void badLinesAreRefusedWithTheirKeyAndLine() throws Exception {
        // The instance is kept for its side effect only: its constructor calls
        // ValuesManager.setValues with the shipped categories.
        new ShippedData(); // constraint values are checked against the loaded categories
        // Each row holds the body, the expected message and the expected 1-based line as text.
        String[][] cases = {
            { "name a", "missing.id", "1" },
            { "id A\nname a\nname b", "name.duoble", "3" },
            { "id X000", "the rule X000 is reserved for the apposition", "1" },
            { "thresholds 80 x", "invalid.integer.value", "1" },
            { "id A\nnewnode children maybe", "invalid.argument.value", "2" },
            { "id A\nnodetotal yes", "invalid.argument.value", "2" },
            { "id A\norder 1", "invalid.argument.number", "2" },
            { "id A\n0 0 colour = red", "invalid.type.value", "2" },
            { "id A\n0 0 pspeech < V", "invalid.operator.value", "2" },
            { "id A\n0 0 pspeech = XYZ", "invalid.field.value", "2" },
            // person values are written without the PERSON_ prefix in rules
            { "id A\n0 0 person = PERSON_3", "invalid.field.value", "2" },
            { "id A\n0 0 pspeech = V casus = nom", "expected.or.operator", "2" },
            { "id A\n0 0 lemma =", "invalid.fields.number", "2" },
            { "id A\nx 0 pspeech = V", "invalid.integer.value", "2" },
            // blank and indented lines fall to the constraint handler and fail on the position
            { "id A\n\n", "invalid.integer.value", "2" },
            { "id A\n name a", "invalid.integer.value", "2" },
        };
        // Every case must fail; the body is used as the assertion message to name the failing row.
        for (String[] c : cases) {
            InvalidFileFormat exc = assertThrows(InvalidFileFormat.class, () -> load(c[0]), c[0]);
            assertEquals(c[1], exc.getMessage(), c[0]);
            assertEquals(Integer.parseInt(c[2]), exc.getLineNumber(), c[0]);
        }

        // "newnode" without further words is accepted, and "duplicate Ok" makes the rule
        // duplicable.
        RulesMap rules = load("% c\n# VERSION 3\nid A\nnum_children 2\nduplicate Ok\nnewnode\n"
                + "0 0 PSPEECH != V\n0 0 person = 3\n1 2 number = || casus =\norder 1 2\norder 2 0");
        Rule a = rules.get("A");
        assertEquals("3", rules.getVersion());
        // Without a children argument to newnode, showChildren stays false, unlike R04.
        assertTrue(a.isDuplicable() && a.isNewNode() && !a.showChildren());
        // Three constraint lines plus two order lines give 5 constraints, as R01's six constraint
        // lines and one order line give 7.
        assertEquals(5, a.getConstraints().size());
    }
}
