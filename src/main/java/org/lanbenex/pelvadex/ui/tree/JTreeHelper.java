/*
 * Static helpers for drag and drop on a JTree built from DefaultMutableTreeNode objects.
 * createTransferable wraps the user object of the selected node in a TreeNodeTransferable keyed by
 * a node class. getDragNode reads that object back through the flavor for the same class and wraps
 * it in a new node. getDropNode finds the node under the drop point.
 */
package org.lanbenex.pelvadex.ui.tree;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class JTreeHelper {

    private JTreeHelper() {
    }

    /**
     * The cast fails with ClassCastException when the component is not a JTree.
     */
    public static JTree getTree(Component c) {
	return (JTree) c;
    }

    /**
     * Valid only during a drop onto a JTree, where getDropLocation returns a JTree.DropLocation;
     * null when the drop is outside a node, where the path is null.
     */
    public static DefaultMutableTreeNode getDropNode(TransferHandler.TransferSupport support) {
	JTree.DropLocation dl = (JTree.DropLocation) support.getDropLocation();
	TreePath dest = dl.getPath();
	return dest == null ? null : (DefaultMutableTreeNode) dest.getLastPathComponent();
    }

    public static DefaultMutableTreeNode getSelectedNode(JComponent c) {
	return getSelectedNode(getTree(c));
    }

    public static DefaultMutableTreeNode getSelectedNode(JTree tree) {
	return (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
    }

    public static DefaultMutableTreeNode getDragNode(TransferHandler.TransferSupport support, Class<?> nodeClass) {
	return getDragNode(support.getTransferable(), nodeClass);
    }

    public static DefaultMutableTreeNode getDragNode(Transferable t, Class<?> nodeClass) {
	try {
	    DataFlavor flavor = TreeNodeTransferable.getDataFlavor(nodeClass);
	    
	    Object userObject = t.getTransferData(flavor);
	    // The result is a fresh node holding only the user object, so children and parent of the
	    // dragged node are not carried over.
	    return new DefaultMutableTreeNode(userObject);
	} catch (Exception e) {
	    // Any failure, such as an unsupported flavor or an IOException, is rethrown unchecked so
	    // callers need no throws clause.
	    throw new InternalException(e);
	}
    }
    
    public static Transferable createTransferable(JComponent c, Class<?> nodeClass) {
	JTree tree = getTree(c);
	// A selection must exist here, since the path is dereferenced without a null check.
	TreePath tp = tree.getSelectionPath();
	DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tp.getLastPathComponent();
	return new TreeNodeTransferable(nodeClass, tn.getUserObject());
    }

}
