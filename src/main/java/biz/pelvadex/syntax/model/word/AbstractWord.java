package biz.pelvadex.syntax.model.word;

import biz.pelvadex.syntax.gui.renderer.AbstractWordRenderer;
import biz.pelvadex.syntax.gui.renderer.NullWordRenderer;
import biz.pelvadex.syntax.model.AbstractSyntaxTreeNode;
import biz.pelvadex.syntax.model.ApplicationCompleteException;
import biz.pelvadex.syntax.model.ApplicationIncompleteException;
import biz.pelvadex.syntax.model.InstanceType;
import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.services.text.XmlSerialiser;
import biz.pelvadex.syntax.services.undo.ConnectAntecedentUndo;
import biz.pelvadex.syntax.services.undo.ReleaseAntecedentUndo;
import biz.pelvadex.syntax.services.undo.SetPropertiesUndo;
import biz.pelvadex.syntax.services.undo.UndoOperation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Modella una parola in una frase del documento.
 */
public abstract class AbstractWord extends AbstractSyntaxTreeNode implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * One renderer instance is shared by every word for toString.
     */
    private static final NullWordRenderer RENDERER = new NullWordRenderer();

    private final double order;
    private final InstanceType instanceType;
    private final List<RuleApplication> applications;
    private AbstractWord antecedent;
    private String comment;
    private PropertiesMap properties;

    /**
     * getText.
     * 
     * @return java.lang.String
     */
    public abstract String getText();

    /**
     * getBasicPartOfSpeech.
     * 
     * @return a {@link biz.pelvadex.syntax.model.properties.PartOfSpeech} object.
     */
    public abstract PartOfSpeech getBasicPartOfSpeech();

    /**
     * getComputedLemma.
     * 
     * @return java.lang.String
     */
    public abstract String getComputedLemma();

    /**
     * getLemma.
     * 
     * @return java.lang.String
     */
    public abstract String getLemma();

    /**
     * getPunctuation.
     * 
     * @return int
     */
    public abstract int getPunctuation();

    /**
     * accept.
     * 
     * @param xmlSerialiser a {@link biz.pelvadex.syntax.services.text.XmlSerialiser}
     *        object.
     * @param indent a int.
     */
    public abstract void accept(XmlSerialiser xmlSerialiser, int indent);

    /**
     * <p>
     * Constructor for AbstractWord.
     * </p>
     * 
     * @param order a double.
     * @param type a {@link biz.pelvadex.syntax.model.InstanceType} object.
     * @param properties a
     *        {@link biz.pelvadex.syntax.model.properties.PropertiesMap} object.
     * @param comment a {@link java.lang.String} object.
     */
    public AbstractWord(double order, InstanceType type, PropertiesMap properties, String comment) {
        this.order = order;
        this.instanceType = type;
        this.properties = properties;
        applications = new ArrayList<RuleApplication>();
        this.comment = comment;
        antecedent = null;
    }

    /**
     * <p>
     * getOrder.
     * </p>
     * 
     * @return the order number.
     */
    public double getOrder() {
        return order;
    }

    /** {@inheritDoc} */
    public InstanceType getInstanceType() {
        return instanceType;
    }

    /**
     * Complete when there are no rule applications yet, or when the latest one (the last in the
     * list) is complete; earlier applications are not checked.
     */
    public boolean isComplete() {
        if (!applications.isEmpty() && !getCurrentApplication().isComplete()) {
            return false;
        }
        return true;
    }

    /**
     * Aggiunge una applicazione di regola a questa parola, se possibile.
     * 
     * @see #isComplete()
     * @param application a {@link biz.pelvadex.syntax.model.rule.RuleApplication} object.
     * @throws biz.pelvadex.syntax.model.ApplicationIncompleteException if any.
     */
    public void addApplication(RuleApplication application) throws ApplicationIncompleteException {
        // A new application may only be stacked on a complete one, so at most one application, the
        // last, is ever incomplete after this check.
        if (isComplete()) {
            applications.add(application);
        } else {
            throw new ApplicationIncompleteException();
        }
    }

    /**
     * <p>
     * Getter for the field <code>applications</code>.
     * </p>
     * 
     * @return a {@link java.util.List} object.
     */
    public List<RuleApplication> getApplications() {
        // Returns the live list, so changes made by callers bypass the completeness check in
        // addApplication.
        return applications;
    }

    /**
     * <p>
     * getCurrentApplication.
     * </p>
     * 
     * @return a {@link biz.pelvadex.syntax.model.rule.RuleApplication} object.
     */
    public RuleApplication getCurrentApplication() {
        RuleApplication current;
        if (applications.isEmpty()) {
            current = null;
        } else {
            // The current application is always the most recently added one; null is returned when
            // none has been added, so callers such as addChild must check for it first.
            current = applications.get(applications.size() - 1);
        }
        return current;
    }

    /** {@inheritDoc} */
    public PartOfSpeech getPartOfSpeech() {
        PartOfSpeech pos;
        // Explicit properties take priority: when the map is non-empty the rule applications are
        // ignored and the part of speech is built from the properties alone.
        if (properties.isEmpty()) {
            pos = getBasicPartOfSpeech();
            // Later complete applications override earlier ones, so the result comes from the last
            // complete application, or stays the basic part of speech if none is complete.
            for (RuleApplication ruleApplication : getApplications()) {
                if (ruleApplication.isComplete()) {
                    pos = ruleApplication.getPartOfSpeech();
                }
            }
        } else {
            pos = new PartOfSpeech();
            pos.add(properties);
        }
        return pos;
    }

    /**
     * Aggiunge una istanza di parola alla regola corrente.
     * 
     * @param instance a {@link biz.pelvadex.syntax.model.word.AbstractWord} object.
     * @return a {@link biz.pelvadex.syntax.model.rule.RuleApplication} object.
     * @throws biz.pelvadex.syntax.model.ApplicationCompleteException if any.
     */
    public RuleApplication addChild(AbstractWord instance) throws ApplicationCompleteException {
        // This throws NullPointerException when no application has been added, because
        // getCurrentApplication returns null then.
        final RuleApplication application = getCurrentApplication();
        application.addChild(instance);
        return application;
    }

    /**
     * connectAntecedent.
     * 
     * @param antecedent a {@link biz.pelvadex.syntax.model.word.AbstractWord} object.
     * @return a {@link biz.pelvadex.syntax.services.undo.UndoOperation} object.
     */
    public UndoOperation connectAntecedent(AbstractWord antecedent) {
        setAntecedent(antecedent);
        return new ConnectAntecedentUndo(this);
    }

    /**
     * releaseAntecedent.
     * 
     * @return a {@link biz.pelvadex.syntax.services.undo.UndoOperation} object.
     */
    public UndoOperation releaseAntecedent() {
        // The undo captures the previous antecedent before it is cleared, so it must be built
        // before setAntecedent(null).
        UndoOperation undo = new ReleaseAntecedentUndo(this, antecedent);
        setAntecedent(null);
        return undo;
    }

    /**
     * setAntecedent.
     * 
     * @param antecedent a {@link biz.pelvadex.syntax.model.word.AbstractWord} object.
     */
    public void setAntecedent(AbstractWord antecedent) {
        this.antecedent = antecedent;
    }

    /**
     * <p>
     * Getter for the field <code>antecedent</code>.
     * </p>
     * 
     * @return a {@link biz.pelvadex.syntax.model.word.AbstractWord} object.
     */
    public AbstractWord getAntecedent() {
        return antecedent;
    }

    /** {@inheritDoc} */
    public String getComment() {
        // A null comment is reported as an empty string; the field itself keeps null.
        return comment == null ? "" : comment;
    }

    /** {@inheritDoc} */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * setProperties.
     * 
     * @param properties a {@link biz.pelvadex.syntax.model.properties.PropertiesMap} object.
     * @return a {@link biz.pelvadex.syntax.services.undo.UndoOperation} object.
     */
    public UndoOperation setProperties(PropertiesMap properties) {
        // The undo keeps the replaced map, not a copy, so later changes to that map object show up
        // when it is restored.
        UndoOperation undo = new SetPropertiesUndo(this, this.properties);
        this.properties = properties;
        return undo;
    }

    /**
     * getProperties.
     * 
     * @return a {@link biz.pelvadex.syntax.model.properties.PropertiesMap} object.
     */
    public PropertiesMap getProperties() {
        return properties;
    }

    /** {@inheritDoc} */
    public String getChildrenText(AbstractWordRenderer renderer) {
        return "";
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return RENDERER.toString(this);
    }

}
