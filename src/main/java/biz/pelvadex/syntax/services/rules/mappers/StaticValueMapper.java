/*
 * A ValueMapper returning the value fixed at construction, whatever word is passed in, including
 * null.
 */
package biz.pelvadex.syntax.services.rules.mappers;

import biz.pelvadex.syntax.model.word.Word;

public class StaticValueMapper<T> implements ValueMapper<T> {

    private T value;

    public StaticValueMapper(T value) {
        this.value = value;
    }

    @Override
    public T getValue(Word ruleInstance) {
        return this.value;
    }

}
