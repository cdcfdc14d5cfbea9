/*
 * Parses one comma-separated category line per call into the shared CategoriesMap. The first field
 * names a PropertyType constant, and the remaining fields become that type's ordered list of
 * values.
 */
package biz.pelvadex.syntax.services.dictionary;

import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.services.AbstractLoader;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class CategoriesLoader extends AbstractLoader<CategoriesMap> {

    @Override
    public void handleLine(CategoriesMap categories, String line) throws InvalidFileFormat {
        String[] split = line.split(","); //$NON-NLS-1$
        // The name is trimmed and upper-cased before lookup, so ' casus ' and 'CASUS' resolve to
        // the same constant.
        String name = split[0].trim().toUpperCase();
        try {
            PropertyType type = PropertyType.valueOf(name);
            List<PropertyValue> category = new ArrayList<PropertyValue>();
            for (int i = 1; i < split.length; ++i) {
                PropertyValue value = type.getValue(split[i].trim());
                // List order is kept on purpose: DictionaryLoader picks a value by its 1-based
                // position in this list.
                category.add(value);
            }
            categories.put(type, category);
        } catch (IllegalArgumentException e) {
            // Any IllegalArgumentException raised in the block is reported as property.unknown
            // with the type name, whether it comes from valueOf or from getValue.
            throw new InvalidFileFormat("property.unknown", name); //$NON-NLS-1$
        }
    }
}
