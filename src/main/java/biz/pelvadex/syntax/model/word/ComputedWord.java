package biz.pelvadex.syntax.model.word;

import biz.pelvadex.syntax.gui.renderer.AbstractWordRenderer;
import biz.pelvadex.syntax.model.InstanceType;
import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.SyntaxTreeVisitor;
import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.services.text.XmlSerialiser;

import java.util.ArrayList;
import java.util.List;

/**
 * Modella una parola nella quale lemma e parte del discorso sono calcolati.
 */
public class ComputedWord extends AbstractWord {

    private static final long serialVersionUID = 1L;

    /**
     * The wrapped word supplies the text and punctuation, and the lemma whenever no computed lemma
     * is set.
     */
    private final AbstractWord source;
    private final PartOfSpeech partOfSpeech;
    private final String lemma;

    /**
     * <p>
     * Constructor for ComputedWord.
     * </p>
     * 
     * @param source a {@link biz.pelvadex.syntax.model.word.AbstractWord} object.
     * @param lemma a {@link java.lang.String} object.
     * @param properties a
     *        {@link biz.pelvadex.syntax.model.properties.PropertiesMap} object.
     * @param partOfSpeech a {@link biz.pelvadex.syntax.model.properties.PartOfSpeech} object.
     * @param order a double.
     * @param comment a {@link java.lang.String} object.
     */
    public ComputedWord(AbstractWord source, String lemma, PropertiesMap properties, PartOfSpeech partOfSpeech,
            double order, String comment) {
        super(order, InstanceType.COMPUTED, properties, comment);

        this.source = source;
        this.lemma = lemma;
        this.partOfSpeech = partOfSpeech;
    }

    /** {@inheritDoc} */
    @Override
    public PartOfSpeech getBasicPartOfSpeech() {
        return partOfSpeech;
    }

    /**
     * getChildren.
     * 
     * @return a {@link java.lang.Iterable} object.
     */
    @Override
    public Iterable<? extends SyntaxTreeNode> getChildren() {
        List<SyntaxTreeNode> children = new ArrayList<SyntaxTreeNode>();

        // The source word always comes first, ahead of this word's own rule applications.
        children.add(source);

        children.addAll(getApplications());

        return children;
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
     * getText.
     * </p>
     * 
     * @return a {@link java.lang.String} object.
     */
    @Override
    public String getText() {
        return source.getText();
    }

    /** {@inheritDoc} */
    @Override
    public String getComputedLemma() {
        return lemma;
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
        // A null computed lemma falls back to the source's lemma; getComputedLemma still returns
        // null in that case.
        return lemma == null ? source.getLemma() : lemma;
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
     * getPunctuation.
     * </p>
     * 
     * @return a int.
     */
    @Override
    public int getPunctuation() {
        return source.getPunctuation();
    }

    /**
     * <p>
     * Getter for the field <code>source</code>.
     * </p>
     * 
     * @return a {@link biz.pelvadex.syntax.model.word.AbstractWord} object.
     */
    public AbstractWord getSource() {
        return source;
    }

    /**
     * <p>
     * getChildrenText.
     * </p>
     * 
     * @param renderer a {@link biz.pelvadex.syntax.gui.renderer.AbstractWordRenderer} object.
     * @return a {@link java.lang.String} object.
     */
    @Override
    public String getChildrenText(AbstractWordRenderer renderer) {
        StringBuilder childrenText = new StringBuilder();

        // The text is gathered from the source's applications, not from this word's own, and only
        // from applications whose children are shown.
        for (RuleApplication application : source.getApplications()) {
            if (application.showChildren()) {
                for (AbstractWord word : application.getChildren()) {
                    // Descends into nested words: a child that has children text of its own
                    // contributes that text instead of its own rendered text.
                    String grandChildrenText = word.getChildrenText(renderer);
                    if (grandChildrenText.isEmpty()) {
                        childrenText.append(renderer.getText(word));
                    } else {
                        childrenText.append(grandChildrenText);
                    }
                    childrenText.append(" ");
                }
            }
        }
        // Each piece is followed by a space, so trim removes the final one; with no shown children
        // the result is empty, and callers take that to mean "no children".
        return childrenText.toString().trim();
    }

}
