/*
 * Constrains word order within a rule. The child checked at relation index first must come before
 * the parent, and the child at index last must come after it. Every other relation passes, as does
 * the rule-level check. The constraint contributes no properties.
 */
package biz.pelvadex.syntax.model.constraint;

import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

public class OrderConstraint implements Constraint {

	private int first;
	private int last;


	public OrderConstraint(int first, int last) {
		this.first = first;
		this.last = last;
	}

	@Override
	public boolean check(int relationIndex, AbstractWord parent, PropertiesMap parentProperties, AbstractWord child) {
		boolean ok = true;
		if ( relationIndex == first ) {
			ok = parent.getOrder()>child.getOrder();
		} else if ( relationIndex == last ) {
			ok = parent.getOrder()<child.getOrder();
		}
		return ok;
	}

	@Override
	public boolean check(AbstractWord ruleInstance, PropertiesMap currentRuleApplicationProperties) {
		return true;
	}

	@Override
	public PropertiesMap getConstraintProperties() {
		return new PropertiesMap();
	}
	
}
