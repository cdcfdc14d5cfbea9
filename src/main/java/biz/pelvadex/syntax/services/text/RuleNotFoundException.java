/*
 * Checked exception for a missing rule; its message embeds the requested rule name.
 */
package biz.pelvadex.syntax.services.text;

public class RuleNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public RuleNotFoundException(String name) {
        super("no rule found with name " + name);
    }

}
