/*
 * A ValueMapper that ignores the given word and always yields null.
 */
package biz.pelvadex.syntax.services.rules.mappers;

import biz.pelvadex.syntax.model.word.Word;

public class DynamicValueMapper<T> implements ValueMapper<T> {

    @Override
    public T getValue(Word ruleInstance) {
        return null;
    }

}
