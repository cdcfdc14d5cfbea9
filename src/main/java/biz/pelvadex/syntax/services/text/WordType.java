/*
 * Maps each XML word kind to the manager that extracts it. WORD and COMPUTEDWORD each hold one
 * manager instance, created along with the enum constants and shared by all callers, and
 * extractWord simply forwards to it.
 */
package biz.pelvadex.syntax.services.text;

import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.List;

import org.lanbenex.pelvadex.file.InvalidFileFormat;
import org.w3c.dom.Element;

enum WordType {
    WORD(new WordManager()), COMPUTEDWORD(new ComputedWordManager());

    private WordTypeManager manager;

    WordType(WordTypeManager manager) {
        this.manager = manager;

    }

    public AbstractWord extractWord(
        Element element,
        RulesMap rulesMap,
        List<PostAction> postActions,
        XmlLoader loader
    ) throws InvalidFileFormat,RuleNotFoundException {
        return this.manager.extractAbstractWord(element, rulesMap, postActions, loader);
    }
}
