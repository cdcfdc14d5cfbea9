package biz.pelvadex.syntax.model;

/**
 * The Class AbstractSyntaxTreeNode.
 */
public abstract class AbstractSyntaxTreeNode implements SyntaxTreeNode {

	/**
	 * Gets the class name.
	 *
	 * @return the class name
	 */
	@Override
	public String getTag() {
		// The tag is the runtime simple class name, so renaming a subclass changes its tag.
		return getClass().getSimpleName();
	}

}
