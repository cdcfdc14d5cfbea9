/*
 * Keeps rules by id in insertion order and treats the most recently added one as current. It also
 * carries a version string and thresholds, each paired with a translucent color.
 */
package biz.pelvadex.syntax.model.rule;

import biz.pelvadex.syntax.model.Versionable;

import java.awt.Color;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RulesMap implements Iterable<Rule>, Versionable {

    private static final Color[] PALETTE = { new Color(0, 200, 0, 100), new Color(200, 200, 0, 100),
            new Color(200, 0, 0, 100) };
    private Map<String, Rule> map = new LinkedHashMap<String, Rule>();
    private Rule current = null;
    private String version = "undefined";
    private Thresholds thresholds = new Thresholds();

    /**
     * Starts with thresholds 80, 20 and 0, which get the first, second and third palette colors.
     */
    public RulesMap() {
        addThreshold(80);
        addThreshold(20);
        addThreshold(0);
    }

    public void addThreshold(final int value) {
        // Colors cycle through the palette by position, so a fourth threshold reuses the first
        // color.
        final Color color = PALETTE[thresholds.size() % PALETTE.length];
        thresholds.add(new Threshold(value, color));
    }

    public Rule getCurrentRule() {
        return current;
    }

    /**
     * A rule with an existing id replaces the old one but keeps its original position, and it
     * still becomes current.
     */
    public void add(final Rule rule) {
        current = rule;
        map.put(rule.getId(), rule);
    }

    public int size() {
        return map.size();
    }

    @Override
    public Iterator<Rule> iterator() {
        return map.values().iterator();
    }

    public Rule get(final String id) {
        return map.get(id);
    }

    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(final String version) {
        this.version = version;
    }

    public Thresholds getThresholds() {
        return thresholds;
    }

    public void setThresholds(final Thresholds thresholds) {
        this.thresholds = thresholds;
    }

    /**
     * Replaces the list with an empty one, so later addThreshold calls start again from the first
     * color.
     */
    public void clearThresholds() {
        thresholds = new Thresholds();
    }

}
