package org.lanbenex.pelvadex.tools;

import java.util.List;

import org.lanbenex.pelvadex.dom.DomHelper;
import org.w3c.dom.Element;

/**
 * Tree node wrapping one DOM element; its children are the child elements.
 */
public class XMLTreeNode
{
    private Element element;

    public XMLTreeNode(Element element)
    {
        this.element = element;
    }

    /**
     * Recomputed on every call, so changes to the DOM show at once.
     */
    private List<Element> getChildren()
    {
        // ".*" matches every element name.
        return DomHelper.getElements(element, ".*");
    }

    public XMLTreeNode getChild(int index)
    {
        // An index out of range throws IndexOutOfBoundsException.
        return new XMLTreeNode(getChildren().get(index));
    }

    public int getChildCount()
    {
        return getChildren().size();
    }

    public int getIndexOfChild(XMLTreeNode child)
    {
        // -1 when the child's element is not among these children.
        return getChildren().indexOf(child.element);
    }

    public boolean isLeaf()
    {
        return getChildCount() == 0;
    }

    /**
     * Nodes are made anew on each call of the model, so equality rests on the element.
     */
    @Override
    public boolean equals(Object object)
    {
        return (object instanceof XMLTreeNode) 
            && element.equals(((XMLTreeNode)object).element);
    }

    @Override
    public int hashCode()
    {
        return element.hashCode();
    }

    @Override
    public String toString()
    {
        // The element name is the label the tree shows.
        return element.getNodeName();
    }
}
