package biz.pelvadex.syntax.gui.renderer;

import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.text.DecimalFormat;
import java.util.Locale;

import org.lanbenex.pelvadex.text.Format;

/**
 * The Class AbstractWordRenderer.
 */
public abstract class AbstractWordRenderer {

	/** The Constant PUNCTUATION. */
	private static final String[] PUNCTUATION = {"", ",", "°", ".",};

	/** The Constant ORDER_FORMAT. */
	private static final DecimalFormat ORDER_FORMAT = Format.newDecimalFormat(Locale.UK, "#.##");

	/**
	 * Wrap.
	 *
	 * @param text the text
	 * @param slot the slot
	 * @return the string
	 */
	public abstract String wrap(String text, int slot);

	/**
	 * Wrap entity.
	 *
	 * @param text the text
	 * @return the string
	 */
	public abstract String wrapEntity(String text);

	/**
	 * Returns the children text.
	 *
	 * @param word the word
	 * @return the children text
	 */
	public abstract String getChildrenText(AbstractWord word);

	/**
	 * Wrap.
	 *
	 * @param value the value
	 * @param slot the slot
	 * @return the string
	 */
	public String wrap(double value, int slot) {
		// The value goes through the shared "#.##" UK format, so 2.5 becomes "2.5", 3.0 becomes
		// "3" and 1.236 becomes "1.24", always with a dot as decimal separator.
		return wrap(ORDER_FORMAT.format(value), slot);
	}

	/**
	 * To string.
	 *
	 * @param word the word
	 * @return the string
	 */
	public String toString(AbstractWord word) {
		// The word's part of speech and comment are dereferenced without a null check, so both
		// must be non-null here.
		String text = getText(word);
		String lemma = word.getComputedLemma();
		PartOfSpeech pos = word.getPartOfSpeech();
		String posString = pos.toString();
		String childrenText = getChildrenText(word);
		AbstractWord antecedent = word.getAntecedent();
		String comment = word.getComment();
		String textLemma = (lemma == null) ? "" : "lemma: " + lemma + " - ";
		// Slots used here: 0 order, 1 text, 2 lemma and part of speech, 3 children; empty sections
		// are dropped instead of wrapped.
		return text
				+ (childrenText.isEmpty() ? "" : wrap(" [" + childrenText + "]", 3))
				+ (posString.isEmpty() ? "" : " " + wrap(textLemma + posString, 2))
				+ (antecedent == null ? "" : " -> " + antecedent.toString())
				+ (comment.isEmpty() ? "" : " (!)");
	}

	/**
	 * Gets the text.
	 *
	 * @param word the word
	 * @return the text
	 */
	public String getText(AbstractWord word) {
		String order = wrap(word.getOrder(), 0);
		// The punctuation code indexes PUNCTUATION directly, so it must lie in 0..3; any other
		// value throws ArrayIndexOutOfBoundsException.
		String text = wrap(word.getText() + PUNCTUATION[word.getPunctuation()], 1);
		// The instance type puts its delimiters around order and text together, before the whole
		// result is wrapped as an entity.
		String augmented = word.getInstanceType().render(order + " " + text);
		return wrapEntity(augmented);
	}

}
