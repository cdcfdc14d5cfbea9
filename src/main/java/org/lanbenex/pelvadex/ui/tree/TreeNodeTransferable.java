package org.lanbenex.pelvadex.ui.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Transfers the user object of a tree node, in the one flavor made for the node class.
 * 
 * @see JTreeHelper
 */
public class TreeNodeTransferable implements Transferable {

    /**
     * The only flavor supported.
     */
    private DataFlavor flavor;

    /**
     * The user object of the dragged node.
     */
    private Object userObject;

    /**
     * Constructor.
     * 
     * @param nodeClass
     *        class of the user object, giving the flavor
     * @param userObject
     *        user object to be transferred
     */
    public TreeNodeTransferable(Class<?> nodeClass, Object userObject) {
	this.flavor = getDataFlavor(nodeClass);
	this.userObject = userObject;
    }

    /**
     * Returns the flavor of a node class; equal classes give equal flavors.
     * 
     * @param nodeClass
     *        class of the user object
     * @return the flavor
     */
    public static DataFlavor getDataFlavor(Class<?> nodeClass) {
	// DataFlavor equality compares the MIME type and the representation class, not the human name,
	// so the name only labels the flavor.
	return new DataFlavor(nodeClass, nodeClass.getName());
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
	return new DataFlavor[] { this.flavor };
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
	// A flavor made for another class is refused.
	return this.flavor.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor)
	    throws UnsupportedFlavorException {
	if (!isDataFlavorSupported(flavor)) {
	    throw new UnsupportedFlavorException(flavor);
	}
	// The stored reference is returned as is.
	return this.userObject;
    }

}
