/*
 * Turns each space-separated dictionary line into a PropertiesMap, decoded against category lists
 * loaded earlier, and attaches it as a part of speech to the Dictionary under two keys. Fields 4
 * to 11 are decoded in the iteration order of the categories keys, so the n-th of those columns
 * uses the n-th category. Field 0 is the numeric id and field 1 a second text, both used only when
 * an entry is created. Fields 2 and 3 are the lookup keys, and lines starting with '#' are
 * skipped.
 */
package biz.pelvadex.syntax.services.dictionary;

import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.services.AbstractLoader;

import java.util.Iterator;
import java.util.List;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class DictionaryLoader extends AbstractLoader<Dictionary> {

    /**
     * Value lists keyed by type; their key iteration order decides which column maps to which
     * property.
     */
    private CategoriesMap categories;

    public DictionaryLoader(CategoriesMap categories) {
        super();
        this.categories = categories;
    }

    @Override
    public void handleLine(Dictionary dictionary, String line) throws InvalidFileFormat {
        if (line.startsWith("#")) { //$NON-NLS-1$
            // commento da ignorare
            return;
        }

        // A fresh iterator is taken per line, so columns 4 to 11 always pair with the first eight
        // category types. Fewer than eight types fails with invalid.category.number.
        Iterator<PropertyType> iterator = categories.keySet().iterator();
        String[] split = line.split(" "); //$NON-NLS-1$
        PropertiesMap map = new PropertiesMap();
        // Lines with more than 12 fields are accepted, and fields after index 11 are ignored.
        if (split.length >= 12) {
            for (int i = 4; i < 12; ++i) {
                if (!iterator.hasNext()) {
                    throw new InvalidFileFormat("invalid.category.number", line); //$NON-NLS-1$
                }
                PropertyType label = iterator.next();
                List<PropertyValue> category = categories.get(label);
                try {
                    int value = Integer.parseInt(split[i]);
                    // Values are 1-based indexes into the category list, and 0 or a negative
                    // number leaves that property unset. Example: '2' for a type whose list is [A,
                    // B, C] stores B.
                    if (value > 0) {
                        map.put(label, category.get(value - 1));
                    }
                } catch (Exception exc) {
                    throw new InvalidFileFormat("invalid.field.value", line); //$NON-NLS-1$
                }
            }
            // The same map is added under the keys in field 2 and field 3. If both keys are equal,
            // add is called twice on the same entry.
            for (int i = 2; i <= 3; ++i) {
                String key = split[i].trim();
                DictionaryEntry entry = dictionary.get(key);
                // Only the first line seen for a key creates the entry with its id and field 1.
                // Later lines with that key keep the existing id and just add another map.
                if (entry == null) {
                    int id;
                    try {
                        id = Integer.parseInt(split[0].trim());
                    } catch (NumberFormatException e) {
                        throw new InvalidFileFormat(e, line);
                    }
                    entry = new DictionaryEntry(
                            id,
                            split[1].trim()
                    );
                    dictionary.put(key, entry);
                }
                entry.getPartOfSpeech().add(map);
            }
        } else {
            throw new InvalidFileFormat("invalid.fields.number", line); //$NON-NLS-1$
        }
    }
}
