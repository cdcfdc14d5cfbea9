/*
 * Combines constraints as alternatives. Both check methods try the members in the order
 * addConstraint received them, stop at the first one that passes and return true. They return
 * false when no member passes, including when the list is empty.
 */
package biz.pelvadex.syntax.model.constraint;

import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DisgiuntiveConstraint implements Constraint {

	private List<Constraint> constraints = new ArrayList<>();

	public void addConstraint(Constraint constraint) {
		constraints.add(constraint);
	}

	@Override
	public boolean check(int relationIndex, AbstractWord parent, PropertiesMap parentProperties, AbstractWord child) {
		boolean ok = false;
		for (Iterator<Constraint> iterator = constraints.iterator(); !ok && iterator.hasNext();) {
			Constraint constraint = iterator.next();
			ok = constraint.check(relationIndex, parent, parentProperties, child);
		}
		return ok;
	}

	@Override
	public boolean check(AbstractWord ruleInstance, PropertiesMap currentRuleApplicationProperties) {
		boolean ok = false;
		for (Iterator<Constraint> iterator = constraints.iterator(); !ok && iterator.hasNext();) {
			Constraint constraint = iterator.next();
			ok = constraint.check(ruleInstance, currentRuleApplicationProperties);
		}
		return ok;
	}

	@Override
	public PropertiesMap getConstraintProperties() {
		// Only a single alternative has definite properties, so with no members or with several
		// members an empty map is returned.
		return constraints.size()==1 ? constraints.get(0).getConstraintProperties():new PropertiesMap();
	}
}
