package biz.pelvadex.syntax.services.text;

import biz.pelvadex.syntax.model.ApplicationCompleteException;
import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.ValueNotFoundException;
import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.lanbenex.pelvadex.dom.DomHelper;
import org.lanbenex.pelvadex.file.InvalidFileFormat;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Reads a phrase saved by XmlSaver; rule ids and property values are looked up in the loaded
 * rules and categories.
 */
public class XmlLoader {
    private final RulesMap rulesMap;
    private final CategoriesMap categories;
    /**
     * State of the current load, reset by load; one loader runs one load at a time.
     */
    private List<PostAction> postActions;
    private boolean oldFormat;

    public XmlLoader(
        RulesMap rulesMap,
        CategoriesMap categories
    ) {
        this.rulesMap = rulesMap;
        this.categories = categories;
    }

    /**
     * Antecedents are linked after every word is read, since they may point at a later word.
     */
    public Phrase load(File file)
        throws SAXException,InvalidFileFormat,IOException,ParserConfigurationException,RuleNotFoundException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Empty values forbid fetching external DTDs and schemas while parsing.
        factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
        factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalSchema", "");
        DocumentBuilder builder = factory.newDocumentBuilder();
        // Parsing the file itself lets the XML declaration choose the encoding.
        Element root = builder.parse(file).getDocumentElement();
        // Files written before the versions were saved lack the block, and their rule
        // applications lack the reading they were made on.
        oldFormat = DomHelper.getElement(root, "Versions", true) == null;
        // Filled by the word types while words are read, and run only after every word exists.
        postActions = new ArrayList<>();
        Phrase phrase = new Phrase();
        // The pattern picks every element whose name ends in "Word", such as Word and
        // ComputedWord; Versions is skipped.
        Iterator<Element> iterator = DomHelper.getElementIterator(root, "(.*)Word");
        while (iterator.hasNext()) {
            phrase.addWord(extractWord(iterator.next()));
        }
        // Actions run in the order the words queued them.
        for (PostAction action : postActions) {
            action.applyTo(phrase);
        }
        return phrase;
    }

    /**
     * False until load has run.
     */
    public boolean isOldFormat() {
        return oldFormat;
    }

    /**
     * The element name ("Word" or "ComputedWord") chooses the word type.
     */
    public AbstractWord extractWord(Element element) throws InvalidFileFormat,RuleNotFoundException {
        String name = element.getNodeName();
        WordType type;
        try {
            // "ComputedWord" becomes COMPUTEDWORD, so each element name must match a WordType
            // constant in upper case.
            type = WordType.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            throw new InvalidFileFormat("invalid.word.type", name);
        }
        // The loader itself is passed so nested elements come back here for properties and rule
        // applications.
        return type.extractWord(element, rulesMap, postActions, this);
    }

    /**
     * The word's explicit properties; without a "Properties" element the map is empty.
     */
    public PropertiesMap extractPropertiesMap(Element word) throws InvalidFileFormat {
        Element properties = DomHelper.getElement(word, "Properties", true);
        return properties == null ? new PropertiesMap() : extractProperties(properties);
    }

    /**
     * A value the categories lack (such as the "label" part of speech of labels) is built by its
     * type.
     */
    public PropertiesMap extractProperties(Element properties) throws InvalidFileFormat {
        PropertiesMap map = new PropertiesMap();
        Iterator<Element> iterator = DomHelper.getElementIterator(properties, "Property");
        while (iterator.hasNext()) {
            Element property = iterator.next();
            PropertyType type = DomHelper.getEnumElement(property, "Type", PropertyType.class);
            String text = DomHelper.getTextElement(property, "Value");
            PropertyValue value;
            try {
                // The categories are tried first; only a value they do not know falls back to the
                // type.
                value = type.getPropertyValue(categories, text);
            } catch (ValueNotFoundException e) {
                value = type.getValue(text);
            }
            map.put(type, value);
        }
        return map;
    }

    /**
     * An application without its own "Properties" (old format) is given the word's first
     * dictionary reading. A complete application is evaluated, as when the rule was applied.
     */
    public RuleApplication extractRuleApplication(
        Element element,
        PropertiesMap entryProperties
    ) throws InvalidFileFormat,RuleNotFoundException {
        String id = DomHelper.getTextElement(element, "Rule");
        Rule rule = rulesMap.get(id);
        // An unknown rule id fails the whole load instead of dropping the application.
        if (rule == null) {
            throw new RuleNotFoundException(id);
        }
        Element propertiesElement = DomHelper.getElement(element, "Properties", true);
        // In the old format the word's reading is passed as is.
        PropertiesMap properties = propertiesElement == null ? entryProperties : extractProperties(propertiesElement);
        RuleApplication application = new RuleApplication(rule, properties);
        Iterator<Element> iterator = DomHelper.getElementIterator(element, "(.*)Word");
        while (iterator.hasNext()) {
            try {
                // A child beyond what the rule takes makes the file invalid.
                application.addChild(extractWord(iterator.next()));
            } catch (ApplicationCompleteException e) {
                throw new InvalidFileFormat(e);
            }
        }
        // An incomplete application is kept without evaluation.
        if (application.isComplete()) {
            application.evaluate();
        }
        return application;
    }
}
