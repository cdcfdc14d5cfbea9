/*
 * Binds each comparison operator to its manager and parses operator symbols, so "=" becomes EQUALS
 * and "!=" becomes NOT_EQUALS; any other string that is not a constant name makes valueOf throw
 * IllegalArgumentException.
 */
package biz.pelvadex.syntax.model.constraint;

import java.util.List;
import java.util.Map;

public enum ConstraintOperator {

	EQUALS(new EqualsCOM()), 
	NOT_EQUALS(new NotequalsCOM());

	private ConstraintOperatorManager manager;
	
	public static ConstraintOperator parse(final String field) {
		return valueOf(field.replace("=", "EQUALS").replace("!", "NOT_"));
	}

	ConstraintOperator(ConstraintOperatorManager manager) {
		this.manager = manager;
	}

	public boolean check(String projection, String value, Map<String, List<String>> inheritance) {
		return manager.check(projection, value, inheritance);
	}

	public String getValue(String value) {
		return manager.getValue(value);
	}

}
