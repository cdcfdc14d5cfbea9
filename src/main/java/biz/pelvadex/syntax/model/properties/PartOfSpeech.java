/*
 * Holds a set of alternative property maps, kept in insertion order, as the possible readings of a
 * word. isConnectable asks whether every map has a part-of-speech value that the connectable
 * checker accepts, and toString prints at most the first two maps.
 */
package biz.pelvadex.syntax.model.properties;

import biz.pelvadex.syntax.gui.properties.PropertyChecker;

import java.util.Iterator;
import java.util.LinkedHashSet;

public class PartOfSpeech extends LinkedHashSet<PropertiesMap> {

    private static final long serialVersionUID = 1L;

    private static final PropertyChecker CONNECTABLE_CHECKER = new ConnectableChecker();

    public boolean isConnectable() {
        return hasProperty(CONNECTABLE_CHECKER);
    }

    private boolean hasProperty(final PropertyChecker checker) {
        // Starts true, so an empty set counts as connectable; any map lacking PSPEECH or failing
        // the check turns it false, and the loop does not stop early.
        boolean property = true;
        for (final PropertiesMap properties : this) {
            final PropertyValue value = properties.get(PropertyType.PSPEECH);
            if (value == null || !checker.check(value)) {
                property = false;
            }
        }
        return property;
    }

    @Override
    public String toString() {
        final StringBuffer stringBuffer = new StringBuffer();
        final Iterator<PropertiesMap> iterator = iterator();
        // Shows up to two maps: three maps give "[a | b | ...]", one map gives "[a]", and an empty
        // set gives an empty string.
        if (iterator.hasNext()) {
            final PropertiesMap first = iterator.next();
            stringBuffer.append("[");
            stringBuffer.append(first.toString());
            if (iterator.hasNext()) {
                final PropertiesMap second = iterator.next();
                stringBuffer.append(" | ");
                stringBuffer.append(second.toString());
                if (iterator.hasNext()) {
                    stringBuffer.append(" | ...");
                }
            }
            stringBuffer.append("]");
        }
        return stringBuffer.toString();
    }

}
