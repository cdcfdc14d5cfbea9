/*
 * Property checker that passes a value exactly when that value reports itself connectable.
 */
package biz.pelvadex.syntax.model.properties;

import biz.pelvadex.syntax.gui.properties.PropertyChecker;

public class ConnectableChecker implements PropertyChecker {
    @Override
    public boolean check(final PropertyValue value) {
        return value.isConnectable();
    }
}
