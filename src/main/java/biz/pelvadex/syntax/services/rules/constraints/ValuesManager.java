/*
 * Process-wide registry of the allowed string values for each PropertyType, kept in one static
 * map. setValues must run with the loaded categories before any ValuesConstraintTypeManager
 * validates a value, or getValues fails with property.notfound.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.structures.StructuresHelper;
import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;

public class ValuesManager {

    /**
     * Shared static state that is never cleared. Types missing from a later setValues call keep
     * their earlier sets.
     */
    private static Map<PropertyType, Set<String>> values = new LinkedHashMap<PropertyType, Set<String>>();

    public static void setValues(CategoriesMap map) {
        KeyExtractor<String, PropertyValue> extractor = new ValueExtractor();
        for (PropertyType type : map.keySet()) {
            Set<String> set = new HashSet<String>();
            List<PropertyValue> list = map.get(type);
            // The set drops duplicate strings and keeps no list order.
            StructuresHelper.buildCollection(set, list, extractor);
            // Replaces any earlier set for the same type.
            values.put(type, set);
        }
    }

    public static Set<String> getValues(PropertyType type) throws DataNotFoundException {
        Set<String> value = values.get(type);
        if (value == null) {
            throw new DataNotFoundException("property.notfound", type.name()); //$NON-NLS-1$
        }
        return value;
    }
}
