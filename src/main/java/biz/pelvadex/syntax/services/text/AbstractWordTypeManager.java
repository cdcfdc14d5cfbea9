/*
 * Builds Word objects from XML word elements, reading each field through DomHelper lookups on
 * named child elements. extractWord reads the core fields, the optional TextProperties block and
 * the dictionary entry, builds the Word, and then hands it to finaliseExtract, which subclasses
 * also call for their own word kinds. finaliseExtract does not resolve antecedent references
 * itself: it queues a SetAntecedentAction into the caller's postActions list so the reference can
 * be resolved against the whole phrase later. It then attaches every rule application parsed from
 * the element.
 */
package biz.pelvadex.syntax.services.text;

import biz.pelvadex.syntax.model.ApplicationIncompleteException;
import biz.pelvadex.syntax.model.InstanceType;
import biz.pelvadex.syntax.model.LexemaType;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.Word;
import biz.pelvadex.syntax.model.word.WordReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lanbenex.pelvadex.dom.DomHelper;
import org.lanbenex.pelvadex.file.InvalidFileFormat;
import org.w3c.dom.Element;

abstract class AbstractWordTypeManager implements WordTypeManager {
    /**
     * The text comes from a "Text" child; only if that lookup throws InvalidFileFormat is "Word"
     * tried, and a failure there propagates to the caller.
     */
    private static String extractText(Element element) throws InvalidFileFormat {
        String text;
        try {
            text = DomHelper.getTextElement(element, "Text");
        } catch (InvalidFileFormat e) {
            // fall back to the "Word" element
            text = DomHelper.getTextElement(element, "Word");
        }
        return text;
    }

    /**
     * Public because other word managers, such as the computed-word one, read the order through
     * this same helper.
     */
    public static double extractOrder(Element element) throws InvalidFileFormat {
        return DomHelper.getDoubleElement(element, "Order");
    }

    private static InstanceType extractInstanceType(Element element) throws InvalidFileFormat {
        return DomHelper.getEnumElement(element, "InstanceType", InstanceType.class);
    }

    private static LexemaType extractLexemaType(Element element) throws InvalidFileFormat {
        return DomHelper.getEnumElement(element, "LexemaType", LexemaType.class);
    }

    private static String extractSpurious(Element element) throws InvalidFileFormat {
        return DomHelper.getTextElement(element, "Spurious");
    }

    public static String extractComment(Element element) throws InvalidFileFormat {
        return DomHelper.getTextElement(element, "Comment", true);
    }

    private static int extractPunctuation(Element element) throws InvalidFileFormat {
        return DomHelper.getIntegerElement(element, "Punctuation");
    }

    private static String extractNumber(Element element) throws InvalidFileFormat {
        return DomHelper.getTextElement(element, "ConsecutiveNumber");
    }

    private static String extractUnit(Element element) throws InvalidFileFormat {
        return DomHelper.getTextElement(element, "Unit");
    }

    private static String extractPosition(Element element) throws InvalidFileFormat {
        return DomHelper.getTextElement(element, "PageLineOrder");
    }

    private static String extractProposition(Element element) throws InvalidFileFormat {
        return DomHelper.getTextElement(element, "Proposition");
    }

    /**
     * Looks for a "Noun" child first and then "Antecedent"; both lookups pass true, and the null
     * checks below treat a missing element as null. With neither present the result is null, so no
     * antecedent is queued; otherwise the double in the found element's "WordReference" child
     * becomes the reference.
     */
    private static WordReference extractAntecedent(Element element) throws InvalidFileFormat {
        Element antecedentElement = DomHelper.getElement(element, "Noun", true);
        if (antecedentElement == null) {
            // fall back to the "Antecedent" element
            antecedentElement = DomHelper.getElement(element, "Antecedent", true);
        }

        WordReference reference;
        if (antecedentElement == null) {
            reference = null;
        } else {
            double value = DomHelper.getDoubleElement(antecedentElement, "WordReference");
            reference = new WordReference(value);
        }
        return reference;
    }

    private static DictionaryEntry extractDictionaryEntry(
        Element element,
        XmlLoader loader
    ) throws InvalidFileFormat {
        Element deElement = DomHelper.getElement(element, "DictionaryEntry", false);
        String lemma = DomHelper.getTextElement(deElement, "Lemma");
        // The entry starts with 0 and the lemma, and each "Properties" child, in document order,
        // then adds one PropertiesMap to its part of speech.
        DictionaryEntry dictionaryEntry = new DictionaryEntry(0, lemma);
        Iterator<Element> iterator = DomHelper.getElementIterator(deElement, "Properties");
        while (iterator.hasNext()) {
            Element pElement = iterator.next();
            PropertiesMap properties = loader.extractProperties(pElement);
            PartOfSpeech partOfSpeech = dictionaryEntry.getPartOfSpeech();
            partOfSpeech.add(properties);
        }

        return dictionaryEntry;
    }

    /**
     * Each "RuleApplication" child is parsed by the loader against the given properties, in
     * document order; an element without any yields an empty list, and a RuleNotFoundException
     * from the loader propagates unchanged.
     */
    private static List<RuleApplication> extractRuleApplications(
        Element element,
        PropertiesMap properties,
        XmlLoader loader
    ) throws InvalidFileFormat,RuleNotFoundException {
        List<RuleApplication> applications = new ArrayList<>();
        Iterator<Element> iterator = DomHelper.getElementIterator(element, "RuleApplication");
        while (iterator.hasNext()) {
            Element appElement = iterator.next();
            RuleApplication application = loader.extractRuleApplication(appElement, properties);
            applications.add(application);
        }

        return applications;
    }

    public Word extractWord(
        Element element,
        List<PostAction> postActions,
        XmlLoader loader
    ) throws InvalidFileFormat,RuleNotFoundException {
        InstanceType instanceType = extractInstanceType(element);
        double order = extractOrder(element);
        String text = extractText(element);
        PropertiesMap properties = loader.extractPropertiesMap(element);
        // TextProperties is optional; without it the word is virtual
        Element textProperties = DomHelper.getElement(element, "TextProperties", true);
        LexemaType lexemaType;
        String proposition;
        String position;
        String unit;
        String number;
        int punctuation;
        String spurious;
        // All text-position fields fall back to null and punctuation to 0.
        if (textProperties == null) {
            lexemaType = LexemaType.VIRTUAL;
            proposition = null;
            position = null;
            unit = null;
            number = null;
            punctuation = 0;
            spurious = null;
        } else {
            lexemaType = extractLexemaType(textProperties);
            proposition = extractProposition(textProperties);
            position = extractPosition(textProperties);
            unit = extractUnit(textProperties);
            number = extractNumber(textProperties);
            punctuation = extractPunctuation(textProperties);
            spurious = extractSpurious(textProperties);
        }
        DictionaryEntry entry = extractDictionaryEntry(element, loader);
        // The first PropertiesMap of the entry is the one rule applications are parsed against, so
        // the DictionaryEntry needs at least one "Properties" child, or next() fails on the empty
        // iteration.
        PropertiesMap entryProperties = entry.getPartOfSpeech().iterator().next();

        String comment = extractComment(element);
        Word word = new Word(
            instanceType,
            lexemaType,
            text,
            properties,
            proposition,
            position,
            unit,
            number,
            punctuation,
            spurious,
            order,
            comment,
            entry
        );
        // Finalising runs after construction because both the queued antecedent action and the
        // rule applications need the word object to exist.
        finaliseExtract(element, entryProperties, word, postActions, loader);
        return word;
    }

    /**
     * Shared last step of extraction for any word kind; entryProperties is what each of the
     * element's rule applications is parsed against.
     */
    public void finaliseExtract(
        Element element,
        PropertiesMap entryProperties,
        AbstractWord word,
        List<PostAction> postActions,
        XmlLoader loader
    ) throws InvalidFileFormat,RuleNotFoundException {
        WordReference antecedent = extractAntecedent(element);
        if (antecedent != null) {
            // Deferred rather than resolved here, since resolving the reference needs the Phrase,
            // which this method does not receive.
            postActions.add(new SetAntecedentAction(word, antecedent));
        }
        List<RuleApplication> applications = extractRuleApplications(element, entryProperties, loader);
        for (RuleApplication application : applications) {
            try {
                word.addApplication(application);
            } catch (ApplicationIncompleteException e) {
                // An application the word rejects as incomplete becomes a file-format error
                // wrapping the cause, and the remaining applications are not added.
                throw new InvalidFileFormat(e);
            }
        }
    }
}
