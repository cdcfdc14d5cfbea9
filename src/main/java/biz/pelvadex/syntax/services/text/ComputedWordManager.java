/*
 * Builds ComputedWord objects from XML. The nested source word is extracted first, and the
 * computed word's part of speech and lemma are derived from that source's complete rule
 * applications rather than read from the file. Order, comment and properties map come from the
 * element itself. finaliseExtract then queues antecedent actions and attaches the element's own
 * rule applications, parsed against an empty PropertiesMap because no dictionary entry is read
 * here.
 */
package biz.pelvadex.syntax.services.text;

import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.ComputedWord;

import java.util.List;

import org.lanbenex.pelvadex.dom.DomHelper;
import org.lanbenex.pelvadex.file.InvalidFileFormat;
import org.w3c.dom.Element;

class ComputedWordManager extends AbstractWordTypeManager {
    @Override
    public ComputedWord extractAbstractWord(
        Element element,
        RulesMap rulesMap,
        List<PostAction> postActions,
        XmlLoader loader
    ) throws InvalidFileFormat,RuleNotFoundException {
        // The nested source is found with the pattern "(.*)Word" and extracted through the loader
        // before anything is computed from it.
        Element sourceElement = DomHelper.getElement(element, "(.*)Word", true);
        AbstractWord source = loader.extractWord(sourceElement);
        double order = extractOrder(element);
        String comment = extractComment(element);
        PartOfSpeech pos = evaluate(source);
        String lemma = evaluateLemma(source);
        PropertiesMap properties = loader.extractPropertiesMap(element);
        ComputedWord word = new ComputedWord(source, lemma, properties, pos, order, comment);
        finaliseExtract(element, new PropertiesMap(), word, postActions, loader);
        return word;
    }

    /**
     * Scans the source's applications in order and keeps the last non-null lemma from a complete
     * one; if none gives a lemma the result is null, which is allowed here, unlike for the part of
     * speech.
     */
    private static String evaluateLemma(AbstractWord source) {
        String lemma = null;
        for (RuleApplication application : source.getApplications()) {
            if (application.isComplete()) {
                String appLemma = application.evaluateLemma();
                if (appLemma != null) {
                    // get last one
                    lemma = appLemma;
                }
            }
        }
        return lemma;
    }

    /**
     * Same last-wins scan as for the lemma: with complete applications A giving P1 and C giving P2
     * and incomplete B between them, the result is P2. If no complete application gives a part of
     * speech, the element is rejected.
     */
    private static PartOfSpeech evaluate(AbstractWord source) throws InvalidFileFormat {
        PartOfSpeech pos = null;
        for (RuleApplication application : source.getApplications()) {
            if (application.isComplete()) {
                PartOfSpeech appPos = application.evaluate();
                if (appPos != null) {
                    // get last one
                    pos = appPos;
                }
            }
        }
        if (pos == null) {
            throw new InvalidFileFormat("no.newnode.rule");
        }
        return pos;
    }

}
