package biz.pelvadex.syntax.model;

/**
 * The Enum InstanceType.
 */
public enum InstanceType {

	/** The original. */
	ORIGINAL("", "", false),

	/** The supplied. */
	SUPPLIED("||", "||", true),

	/** The computed. */
	COMPUTED("&lt;&lt;", "&gt;&gt;", false);

	/** The left delimiter. */
	private final String leftDelimiter;

	/** The right delimiter. */
	private final String rightDelimiter;

	/** The deletable. */
	private final boolean deletable;

	/**
	 * Instantiates a new instance type.
	 *
	 * @param leftDelimiter the left delimiter
	 * @param rightDelimiter the right delimiter
	 * @param deletable the deletable
	 */
	InstanceType(String leftDelimiter, String rightDelimiter, boolean deletable) {
		this.leftDelimiter = leftDelimiter;
		this.rightDelimiter = rightDelimiter;
		this.deletable = deletable;
	}

	/**
	 * Returns the text between the delimiters associated with the instance type.
	 *
	 * @param text the text
	 * @return the string
	 */
	public String render(String text) {
		// ORIGINAL adds nothing, SUPPLIED gives "||text||", COMPUTED adds HTML-escaped angle
		// brackets, so its output is meant for HTML display.
		return leftDelimiter + text + rightDelimiter;
	}

	/**
	 * Checks if is deletable.
	 *
	 * @return true, if is deletable
	 */
	public boolean isDeletable() {
		// Of the three types only SUPPLIED is deletable.
		return deletable;
	}

}
