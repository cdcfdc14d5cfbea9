/*
 * Sorts rules by preference from highest to lowest, with rules without a preference last. Reading
 * o2 into p1 and o1 into p2 reverses the natural order, so 5 sorts before 3.
 */
package biz.pelvadex.syntax.gui.rules;

import biz.pelvadex.syntax.model.rule.Rule;

import java.util.Comparator;

class PreferenceComparator implements Comparator<Rule> {

	@Override
	public int compare(Rule o1, Rule o2) {
		Integer p1 = o2.getPreference();
		Integer p2 = o1.getPreference();
		int value;
		if (p1 == null && p2 == null) {
			value = 0;
		} else if (p1 == null) {
			value = -1;
		} else if (p2 == null) {
			value = 1;
		} else {
			value = p1.compareTo(p2);
		}
		return value;
	}

}
