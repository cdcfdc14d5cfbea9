package biz.pelvadex.syntax.model.word;

import biz.pelvadex.syntax.model.InstanceType;
import biz.pelvadex.syntax.model.LexemaType;
import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.SyntaxTreeVisitor;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.services.text.XmlSerialiser;

import java.util.List;

/**
 * Modella una semplice parola percorribile mediante ricerca nel dizionario.
 */
public class Word extends AbstractWord {

    private static final long serialVersionUID = 1L;

    private LexemaType lexemaType;
    private String text;
    private String proposition;
    private String position;
    private String unit;
    private String number;
    private int punctuation;
    private String spurious;
    private DictionaryEntry entry;

    /**
     * <p>
     * Constructor for Word.
     * </p>
     * 
     * @param type a {@link biz.pelvadex.syntax.model.InstanceType} object.
     * @param lexemaType a {@link biz.pelvadex.syntax.model.LexemaType} object.
     * @param text a {@link java.lang.String} object.
     * @param proposition a {@link java.lang.String} object.
     * @param position a {@link java.lang.String} object.
     * @param unit a {@link java.lang.String} object.
     * @param number a {@link java.lang.String} object.
     * @param punctuation a int.
     * @param spurious a {@link java.lang.String} object.
     * @param order a double.
     * @param comment a {@link java.lang.String} object.
     * @param entry a {@link biz.pelvadex.syntax.model.dictionary.DictionaryEntry} object.
     */
    public Word(InstanceType type, LexemaType lexemaType, String text, String proposition, String position,
            String unit, String number, int punctuation, String spurious, double order, String comment,
            DictionaryEntry entry) {
        // This constructor starts with a new empty property map, so getPartOfSpeech derives the
        // part of speech from the dictionary entry and the rule applications.
        this(type, lexemaType, text, new PropertiesMap(), proposition, position, unit, number, punctuation,
                spurious, order, comment, entry);
    }

    /**
     * <p>
     * Constructor for Word.
     * </p>
     * 
     * @param type a {@link biz.pelvadex.syntax.model.InstanceType} object.
     * @param lexemaType a {@link biz.pelvadex.syntax.model.LexemaType} object.
     * @param text a {@link java.lang.String} object.
     * @param properties a
     *        {@link biz.pelvadex.syntax.model.properties.PropertiesMap} object.
     * @param proposition a {@link java.lang.String} object.
     * @param position a {@link java.lang.String} object.
     * @param unit a {@link java.lang.String} object.
     * @param number a {@link java.lang.String} object.
     * @param punctuation a int.
     * @param spurious a {@link java.lang.String} object.
     * @param order a double.
     * @param comment a {@link java.lang.String} object.
     * @param entry a {@link biz.pelvadex.syntax.model.dictionary.DictionaryEntry} object.
     */
    public Word(InstanceType type, LexemaType lexemaType, String text, PropertiesMap properties,
            String proposition, String position, String unit, String number, int punctuation, String spurious,
            double order, String comment, DictionaryEntry entry) {
        super(order, type, properties, comment);

        this.lexemaType = lexemaType;
        this.text = text;
        this.proposition = proposition;
        this.position = position;
        this.unit = unit;
        this.number = number;
        this.punctuation = punctuation;
        this.spurious = spurious;
        this.entry = entry;
    }

    /** {@inheritDoc} */
    public LexemaType getLexemaType() {
        return lexemaType;
    }

    /**
     * <p>
     * Getter for the field <code>proposition</code>.
     * </p>
     * 
     * @return a {@link java.lang.String} object.
     */
    public String getProposition() {
        return proposition;
    }

    /**
     * <p>
     * Getter for the field <code>position</code>.
     * </p>
     * 
     * @return a {@link java.lang.String} object.
     */
    public String getPosition() {
        return position;
    }

    /**
     * <p>
     * Getter for the field <code>unit</code>.
     * </p>
     * 
     * @return a {@link java.lang.String} object.
     */
    public String getUnit() {
        return unit;
    }

    /**
     * <p>
     * Getter for the field <code>number</code>.
     * </p>
     * 
     * @return a {@link java.lang.String} object.
     */
    public String getNumber() {
        return number;
    }

    /**
     * <p>
     * getPunctuation.
     * </p>
     * 
     * @return a int.
     */
    @Override
    public int getPunctuation() {
        return punctuation;
    }

    /**
     * Getter for the field <code>spurious</code>.
     * 
     * @return the spurious
     */
    public String getSpurious() {
        return spurious;
    }

    /**
     * <p>
     * getTag.
     * </p>
     * 
     * @return a {@link java.lang.String} object.
     */
    @Override
    public String getTag() {
        // The tag is the class's simple name, "Word", so renaming the class changes the tag.
        return Word.class.getSimpleName();
    }

    /** {@inheritDoc} */
    public DictionaryEntry getDictionaryEntry() {
        return entry;
    }

    /** {@inheritDoc} */
    @Override
    public PartOfSpeech getBasicPartOfSpeech() {
        // Depends on the dictionary entry; a Word built with a null entry throws
        // NullPointerException here, and in getLemma too.
        return entry.getPartOfSpeech();
    }

    /**
     * <p>
     * getText.
     * </p>
     * 
     * @return a {@link java.lang.String} object.
     */
    @Override
    public String getText() {
        return text;
    }

    /**
     * <p>
     * getChildren.
     * </p>
     * 
     * @return a {@link java.util.List} object.
     */
    @Override
    public List<? extends SyntaxTreeNode> getChildren() {
        // A plain word's children are only its rule applications, unlike ComputedWord, which puts
        // its source word first.
        return getApplications();
    }

    /**
     * <p>
     * isConnectable.
     * </p>
     * 
     * @return a boolean.
     */
    public boolean isConnectable() {
        // Uses the effective part of speech, so explicit properties or a completed rule
        // application can change whether the word is connectable.
        return getPartOfSpeech().isConnectable();
    }

    /**
     * <p>
     * accept.
     * </p>
     * 
     * @param visitor a {@link biz.pelvadex.syntax.model.SyntaxTreeVisitor} object.
     */
    @Override
    public void accept(SyntaxTreeVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * <p>
     * getLemma.
     * </p>
     * 
     * @return a {@link java.lang.String} object.
     */
    @Override
    public String getLemma() {
        return entry.getLemma();
    }

    /**
     * <p>
     * accept.
     * </p>
     * 
     * @param serialiser a {@link biz.pelvadex.syntax.services.text.XmlSerialiser} object.
     * @param indent a int.
     */
    @Override
    public void accept(XmlSerialiser serialiser, int indent) {
        serialiser.visit(this, indent);
    }

    /**
     * <p>
     * getComputedLemma.
     * </p>
     * 
     * @return a {@link java.lang.String} object.
     */
    @Override
    public String getComputedLemma() {
        // A plain word never has a computed lemma; its lemma always comes from the dictionary
        // entry.
        return null;
    }

}
