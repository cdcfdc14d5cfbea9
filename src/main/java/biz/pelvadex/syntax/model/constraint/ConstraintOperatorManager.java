/*
 * Strategy behind each ConstraintOperator: check compares a projection with a value using subclass
 * lists, and getValue maps a constraint value.
 */
package biz.pelvadex.syntax.model.constraint;

import java.util.List;
import java.util.Map;

interface ConstraintOperatorManager {

	public boolean check(String projection, String value, Map<String, List<String>> inheritance);

	public String getValue(String value);

}
