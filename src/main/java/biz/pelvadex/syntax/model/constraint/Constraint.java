/*
 * Common contract for rule constraints: one check tests a candidate child at a relation index
 * against its parent, the other tests the rule instance itself, and getConstraintProperties
 * reports the properties the constraint fixes.
 */
package biz.pelvadex.syntax.model.constraint;

import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

public interface Constraint {
	public boolean check(int index, AbstractWord parent, PropertiesMap parentProperties, AbstractWord child);
	
	public boolean check(AbstractWord ruleInstance, PropertiesMap currentRuleApplicationProperties);

	public PropertiesMap getConstraintProperties();
}
