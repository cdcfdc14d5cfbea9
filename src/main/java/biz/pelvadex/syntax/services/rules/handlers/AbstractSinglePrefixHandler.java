/*
 * Base for fields a rule may set at most once: check asks the subclass whether the field is
 * already present and, if so, fails with the prefix followed by .duoble.
 */
package biz.pelvadex.syntax.services.rules.handlers;

import biz.pelvadex.syntax.model.rule.Rule;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public abstract class AbstractSinglePrefixHandler extends AbstractPrefixHandler {

    
    abstract boolean cannotAddField(Rule rule);


    public AbstractSinglePrefixHandler(String prefix) {
        super(prefix);
    }


    @Override
    public void check(Rule rule) throws InvalidFileFormat {
        if (cannotAddField(rule)){
            throw new InvalidFileFormat(getPrefix() + ".duoble" );
        }
    }
}
