package biz.pelvadex.syntax.model;

/**
 * A generic node of the syntax tree
 *
 */
public interface SyntaxTreeNode {

    /**
     * Children are visited in iteration order; the root returns its top-level words.
     */
    Iterable<? extends SyntaxTreeNode> getChildren();

    String getTag();

    void accept(SyntaxTreeVisitor visitor);

}
