/*
 * Exposes a DOM Document to Swing through the TreeModel interface. Every structure query passes
 * the work to XMLTreeNode. When an object is not an XMLTreeNode, the query returns a neutral
 * answer: null, 0, -1 or false. The root is a new node wrapping the document element on each
 * request. Registered listeners are kept in a list, and treeModified tells each of them that the
 * whole structure changed.
 */
package org.lanbenex.pelvadex.tools;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.w3c.dom.Document;

/**
 * Tree model that allows to display a XML document 
 * (represented by a Document instance)
 * into a JTree (using TreeModel and TreeNode interfaces). 
 */
public class XMLTreeModel implements TreeModel
{
    private Document document;
    private List<TreeModelListener> listeners;

    public XMLTreeModel(Document document)
    {
        this.document = document;
        listeners = new ArrayList<TreeModelListener>();
    }

    public Object getChild(Object parent, int index)
    {
        // Anything that is not an XMLTreeNode has no children, so null is returned for every
        // index.
        return (parent instanceof XMLTreeNode) ?
            ((XMLTreeNode)parent).getChild(index) : null;
    }
        
    public int getChildCount(Object parent)
    {
        int count = 0;
        if (parent instanceof XMLTreeNode) {
            count = ((XMLTreeNode)parent).getChildCount();
        }
        return count;
    }

    public int getIndexOfChild(Object node, Object child)
    {
        // -1 is the TreeModel answer for a child that is not found. It is also returned when
        // either argument is not an XMLTreeNode.
        int index = -1;
        if (node instanceof XMLTreeNode && child instanceof XMLTreeNode) {
            XMLTreeNode xmlNode = (XMLTreeNode)node;
            XMLTreeNode xmlChild = (XMLTreeNode)child;
            index = xmlNode.getIndexOfChild(xmlChild);
        }
        return index;
    }

    public Object getRoot()
    {
        return getXMLRoot();
    }

    public XMLTreeNode getXMLRoot()
    {
        // Builds a new wrapper on each call instead of caching one.
        return new XMLTreeNode(document.getDocumentElement());
    }

    public boolean isLeaf(Object node)
    {
        // Objects that are not XMLTreeNode are reported as non-leaves.
        boolean leaf = false;
        if (node instanceof XMLTreeNode) {
            XMLTreeNode xmlNode = (XMLTreeNode)node;
            leaf = xmlNode.isLeaf();
        }
        return leaf;
    }

    public void removeTreeModelListener(TreeModelListener listener)
    {
        listeners.remove(listener);
    }

    public void valueForPathChanged(TreePath path, Object newValue)
    {
	// TODO: Methode valueForPathChanged a implementer dans la classe XMLTreeModel a faire
    }
        
    protected void fireTreeStructureChanged(XMLTreeNode node)
    {
        // The event path holds only the given node, so listeners reload everything below that
        // node.
        TreeModelEvent event = new TreeModelEvent(this, 
                                                  new Object[] { node });
        for (TreeModelListener tml : listeners) { 
            tml.treeStructureChanged(event);
        }
    }
    
    public void treeModified()
    {
        // Use this after changing the Document in place, since the model does not watch the DOM
        // itself.
        fireTreeStructureChanged(getXMLRoot());
    }
    
    public void addTreeModelListener(TreeModelListener listener)
    {
        listeners.add(listener);
    }
}
