/*
 * Test that decides whether a single PropertyValue passes.
 */
package biz.pelvadex.syntax.gui.properties;

import biz.pelvadex.syntax.model.properties.PropertyValue;

public interface PropertyChecker {

	boolean check(PropertyValue propertyValue);
}
