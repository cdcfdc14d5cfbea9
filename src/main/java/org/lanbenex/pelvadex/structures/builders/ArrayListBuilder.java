/*
 * Builds a fresh, empty ArrayList each time newInstance is called, returned as a List.
 */
package org.lanbenex.pelvadex.structures.builders;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.pelvadex.structures.ClassBuilder;

public class ArrayListBuilder<T> implements ClassBuilder<List<T>> {

    @Override
    public List<T> newInstance() {
        return new ArrayList<T>();
    }

}
