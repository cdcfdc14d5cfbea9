/*
 * Visitor over the syntax tree, with one visit overload per element type; a node's accept calls
 * visit(this), as Phrase does, so overload resolution picks the method for that node's own class.
 */
package biz.pelvadex.syntax.model;

import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.Property;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.ComputedWord;
import biz.pelvadex.syntax.model.word.Word;

public interface SyntaxTreeVisitor {

    void visit(Word word);

    void visit(Phrase phrase);

    void visit(RuleApplication ruleApplication);

    void visit(DictionaryEntry dictionaryEntry);

    void visit(PropertiesMap propertiesMap);

    void visit(Property property);

    void visit(ComputedWord computedWord);

}
