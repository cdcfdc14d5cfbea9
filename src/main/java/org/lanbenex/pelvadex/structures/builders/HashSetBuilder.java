/*
 * Builds a fresh, empty HashSet each time newInstance is called, returned as a HashSet.
 */
package org.lanbenex.pelvadex.structures.builders;

import java.util.HashSet;
import java.util.Set;

import org.lanbenex.pelvadex.structures.ClassBuilder;

public class HashSetBuilder<T> implements ClassBuilder<Set<T>> {

    @Override
    public HashSet<T> newInstance() {
        return new HashSet<T>();
    }

}
