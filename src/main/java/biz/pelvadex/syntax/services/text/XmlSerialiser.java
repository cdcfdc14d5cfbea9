package biz.pelvadex.syntax.services.text;

import biz.pelvadex.syntax.model.LexemaType;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.ComputedWord;
import biz.pelvadex.syntax.model.word.Word;

import java.io.PrintWriter;
import java.util.Map;

/**
 * Writes words as XML elements, one element per line, indented by nesting level; the element
 * names are the ones XmlLoader and the word type managers read.
 */
public class XmlSerialiser {
    /**
     * Two spaces per nesting level.
     */
    private static final String INDENT = "  ";

    private final PrintWriter writer;

    public XmlSerialiser(PrintWriter writer) {
        this.writer = writer;
    }

    /**
     * A virtual (supplied) word is written without TextProperties, as the loader reads it back.
     */
    public void visit(Word word, int indent) {
        open(word.getTag(), indent);
        int inner = indent + 1;
        writeElement("InstanceType", word.getInstanceType().name(), inner);
        // Written with Double.toString, the same form the antecedent reference uses, so the two
        // texts match.
        writeElement("Order", Double.toString(word.getOrder()), inner);
        writeElement("Text", word.getText(), inner);
        if (word.getLexemaType() != LexemaType.VIRTUAL) {
            open("TextProperties", inner);
            writeElement("LexemaType", word.getLexemaType().name(), inner + 1);
            writeElement("Proposition", word.getProposition(), inner + 1);
            writeElement("PageLineOrder", word.getPosition(), inner + 1);
            writeElement("Unit", word.getUnit(), inner + 1);
            writeElement("ConsecutiveNumber", word.getNumber(), inner + 1);
            writeElement("Punctuation", Integer.toString(word.getPunctuation()), inner + 1);
            writeElement("Spurious", word.getSpurious(), inner + 1);
            close("TextProperties", inner);
        }
        // Written for virtual words too, so every word must have a dictionary entry.
        DictionaryEntry entry = word.getDictionaryEntry();
        open(entry.getTag(), inner);
        writeElement("Lemma", entry.getLemma(), inner + 1);
        // One block per reading, in list order; the loader gives old-format applications the
        // first.
        for (PropertiesMap properties : entry.getPartOfSpeech()) {
            writeProperties(properties, inner + 1);
        }
        close(entry.getTag(), inner);
        writeCommon(word, inner);
        close(word.getTag(), indent);
    }

    /**
     * Lemma and part of speech are not written: the loader computes them again from the source's
     * rule applications.
     */
    public void visit(ComputedWord word, int indent) {
        open(word.getTag(), indent);
        int inner = indent + 1;
        writeElement("Order", Double.toString(word.getOrder()), inner);
        // The source word is nested inside the computed word, one level deeper.
        word.getSource().accept(this, inner);
        writeCommon(word, inner);
        close(word.getTag(), indent);
    }

    /**
     * Explicit properties, comment, antecedent (by its order) and rule applications, each with the
     * reading it was made on and its children.
     */
    private void writeCommon(AbstractWord word, int indent) {
        writeProperties(word.getProperties(), indent);
        String comment = word.getComment();
        // The comment must not be null; an empty one is left out.
        if (!comment.isEmpty()) {
            writeElement("Comment", comment, indent);
        }
        AbstractWord antecedent = word.getAntecedent();
        // The antecedent is written by order rather than nested, since it lives elsewhere in the
        // phrase.
        if (antecedent != null) {
            open("Antecedent", indent);
            writeElement("WordReference", Double.toString(antecedent.getOrder()), indent + 1);
            close("Antecedent", indent);
        }
        for (RuleApplication application : word.getApplications()) {
            open(application.getTag(), indent);
            writeElement("Rule", application.getRule().getId(), indent + 1);
            // Always written, even when empty.
            writeProperties(application.getProperties(), indent + 1);
            for (AbstractWord child : application.getChildren()) {
                child.accept(this, indent + 1);
            }
            close(application.getTag(), indent);
        }
    }

    private void writeProperties(PropertiesMap properties, int indent) {
        open(properties.getTag(), indent);
        for (Map.Entry<PropertyType, PropertyValue> entry : properties.entrySet()) {
            open("Property", indent + 1);
            writeElement("Type", entry.getKey().name(), indent + 2);
            writeElement("Value", entry.getValue().getValue(), indent + 2);
            close("Property", indent + 1);
        }
        close(properties.getTag(), indent);
    }

    /**
     * Package-private so XmlSaver can write the root and version elements.
     */
    void open(String tag, int indent) {
        writer.println(indent(indent) + "<" + tag + ">");
    }

    void close(String tag, int indent) {
        writer.println(indent(indent) + "</" + tag + ">");
    }

    /**
     * text must not be null, or escape throws NullPointerException.
     */
    void writeElement(String tag, String text, int indent) {
        writer.println(indent(indent) + "<" + tag + ">" + escape(text) + "</" + tag + ">");
    }

    private static String indent(int indent) {
        return INDENT.repeat(indent);
    }

    /**
     * Only the markup characters are replaced; the writer's encoding (UTF-8) carries every other
     * letter as it is.
     */
    private static String escape(String text) {
        // The ampersand goes first, or the entities made afterwards would be escaped again: "a<b"
        // must give "a&lt;b", not "a&amp;lt;b".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
