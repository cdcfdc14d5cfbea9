package biz.pelvadex.syntax.model;

import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;

/**
 * Manages a plain Word object within the grammar
 *
 */
class WordManager implements LexemaTypeManager {

    @Override
    public DictionaryEntry getDictionaryEntry(String text, Dictionary dictionary) {

        // Delegates the lookup to the dictionary unchanged; what happens on a missing entry is
        // decided by the dictionary.
        return dictionary.getDictionaryEntry(text);

    }

}
