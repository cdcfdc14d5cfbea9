/*
 * Implements equality with inheritance: a projection matches when it equals the value or equals
 * one of the subclasses listed under that value. For example, value "noun" with {"noun":
 * ["proper"]} accepts "proper". getValue passes the value through unchanged.
 */
package biz.pelvadex.syntax.model.constraint;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class EqualsCOM implements ConstraintOperatorManager {

	@Override
	public boolean check(String projection, String value, Map<String, List<String>> inheritance) {
		boolean ok = projection.equals(value);
		List<String> subclasses = inheritance.get(value);
		if (subclasses != null) {
			for (Iterator<String> iterator = subclasses.iterator(); !ok && iterator.hasNext();) {
				String subclass = iterator.next();
				ok = subclass.equals(projection);
			}
		}
		return ok;
	}

	@Override
	public String getValue(String value) {
		return value;
	}
}
