/*
 * Strategy for turning one XML word element into an AbstractWord; implementations may queue
 * PostActions for work that needs the complete phrase.
 */
package biz.pelvadex.syntax.services.text;

import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.List;

import org.lanbenex.pelvadex.file.InvalidFileFormat;
import org.w3c.dom.Element;

interface WordTypeManager {
    AbstractWord extractAbstractWord(
        Element element,
        RulesMap rulesMap,
        List<PostAction> postActions,
        XmlLoader loader
    ) throws InvalidFileFormat,RuleNotFoundException;
}
