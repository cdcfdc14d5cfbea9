/*
 * Reads comma-separated lines that map a parent name, the first field, to its trimmed child names,
 * and stores one list per parent in the InheritanceMap.
 */
package biz.pelvadex.syntax.services.dictionary;

import biz.pelvadex.syntax.model.InheritanceMap;
import biz.pelvadex.syntax.services.AbstractLoader;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class InheritanceLoader extends AbstractLoader<InheritanceMap> {

    @Override
    public void handleLine(InheritanceMap inheritance, String line) throws InvalidFileFormat {
        // dal padre al figlio
        String[] split = line.split(","); //$NON-NLS-1$
        // A line needs a parent plus at least one child. String.split drops trailing empty fields,
        // so 'A,' also fails with line.too.short.
        if (split.length < 2) {
            throw new InvalidFileFormat("line.too.short", line); //$NON-NLS-1$
        }
        List<String> subclasses = new ArrayList<String>();
        for (int i = 1; i < split.length; ++i) {
            subclasses.add(split[i].trim());
        }
        String father = split[0].trim();
        inheritance.put(father, subclasses);
    }
}
