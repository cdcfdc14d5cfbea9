package biz.pelvadex.syntax.model;

import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;

/**
 * Virtual words (that do not present themselves as words)
 *
 */
class VirtualManager implements LexemaTypeManager {

    @Override
    public DictionaryEntry getDictionaryEntry(String text, Dictionary dictionary) {
        // Virtual lexemes have no dictionary form, so any lookup fails with an unchecked
        // exception.
        throw new RuntimeException("type.not.allowed");
    }

}
