package biz.pelvadex.syntax.services.rules.mappers;

import biz.pelvadex.syntax.model.word.Word;

// provides a value, possibly derived from the given word
public interface ValueMapper<T> {
    T getValue(Word context);
}
