/*
 * Negates the inherited equality-with-subclasses test, and getValue returns null, which leaves a
 * negated constraint without a concrete value.
 */
package biz.pelvadex.syntax.model.constraint;

import java.util.List;
import java.util.Map;

class NotequalsCOM extends EqualsCOM {

	@Override
	public boolean check(String projection, String value, Map<String, List<String>> inheritance) {
		return !super.check(projection, value, inheritance);
	}

	@Override
	public String getValue(String value) {
		return null;
	}
}
