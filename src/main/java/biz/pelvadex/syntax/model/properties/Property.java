/*
 * Syntax tree leaf that wraps one type-to-value entry of a property map. It has no children, since
 * getChildren returns a fresh empty list on each call, and accept hands this node to the visitor.
 */
package biz.pelvadex.syntax.model.properties;

import biz.pelvadex.syntax.model.AbstractSyntaxTreeNode;
import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.SyntaxTreeVisitor;

import java.util.ArrayList;
import java.util.Map;

public class Property extends AbstractSyntaxTreeNode {

    private Map.Entry<PropertyType, PropertyValue> entry;

    public Property(final Map.Entry<PropertyType, PropertyValue> entry) {
        this.entry = entry;
    }

    public Map.Entry<PropertyType, PropertyValue> getEntry() {
        return this.entry;
    }

    @Override
    public Iterable<? extends SyntaxTreeNode> getChildren() {
        return new ArrayList<SyntaxTreeNode>();
    }

    @Override
    public void accept(final SyntaxTreeVisitor visitor) {
        visitor.visit(this);
    }

}
