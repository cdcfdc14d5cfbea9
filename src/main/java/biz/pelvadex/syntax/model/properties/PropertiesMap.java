/*
 * Maps property types to values in insertion order and also acts as a syntax tree node tagged
 * "Properties". Its children come from wrapping its entry set, and visitors get the visit overload
 * for this type.
 */
package biz.pelvadex.syntax.model.properties;

import biz.pelvadex.syntax.model.EntrySetWrapper;
import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.SyntaxTreeVisitor;

import java.util.LinkedHashMap;

public class PropertiesMap extends LinkedHashMap<PropertyType, PropertyValue> implements SyntaxTreeNode {

    private static final long serialVersionUID = 1L;

    @Override
    public Iterable<? extends SyntaxTreeNode> getChildren() {
        return new EntrySetWrapper(this.entrySet());
    }

    @Override
    public String getTag() {
        return "Properties";
    }

    @Override
    public void accept(final SyntaxTreeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Joins the value texts with commas in insertion order, e.g. "noun, masc"; an empty map
        // gives an empty string.
        String text = "";
        for (final PropertyValue value : values()) {
            text += (text.isEmpty() ? "" : ", ") + value.getValue();
        }
        return text;
    }

}
