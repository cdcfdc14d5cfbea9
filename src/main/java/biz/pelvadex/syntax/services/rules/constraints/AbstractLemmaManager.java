/*
 * Base for free-text constraints: getValue returns any non-null literal unchanged and rejects only
 * null, with null.value.
 */
package biz.pelvadex.syntax.services.rules.constraints;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public abstract class AbstractLemmaManager extends AbstractConstraintManager {

    public AbstractLemmaManager(int fieldsNumber) {
        super(fieldsNumber);
    }

    @Override
    public String getValue(String literal) throws InvalidFileFormat {
        if (literal == null) {
            throw new InvalidFileFormat("null.value"); //$NON-NLS-1$
        }
        return literal;
    }
}
