/*
 * Handles plain word elements by delegating straight to the shared extractWord, so the rules map
 * is unused and the result is always a Word.
 */
package biz.pelvadex.syntax.services.text;

import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.List;

import org.lanbenex.pelvadex.file.InvalidFileFormat;
import org.w3c.dom.Element;

class WordManager extends AbstractWordTypeManager {
    @Override
    public AbstractWord extractAbstractWord(
        Element element,
        RulesMap rulesMap,
        List<PostAction> postActions,
        XmlLoader loader
    ) throws InvalidFileFormat,RuleNotFoundException {
        return extractWord(element, postActions, loader);
    }
}
