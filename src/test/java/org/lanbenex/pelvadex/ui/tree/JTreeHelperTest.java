/*
 * Exercises JTreeHelper on a three-level tree. getSelectedNode is expected to return null until a
 * path is selected, and the selected node once one is. createTransferable wraps the selection
 * under a data flavor tied to a class, and getDragNode reads it back as a new node. Asking with a
 * flavor made for another class is expected to be unsupported and to throw InternalException.
 */
package org.lanbenex.pelvadex.ui.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class JTreeHelperTest {

	@Test
	void draggedNodeCarriesTheSelectedUserObject() throws Exception {
		List<Object> seen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			// Tree is phrase, then arma, then lemma; the lemma child lets the test check that the
			// dragged copy drops its children.
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("phrase");
			DefaultMutableTreeNode word = new DefaultMutableTreeNode("arma");
			root.add(word);
			word.add(new DefaultMutableTreeNode("lemma"));
			JTree tree = new JTree(root);
			seen.add(JTreeHelper.getSelectedNode(tree));
			// The path runs from the root to "arma", which selects that node.
			tree.setSelectionPath(new TreePath(word.getPath()));
			seen.add(JTreeHelper.getSelectedNode(tree));

			Transferable transferable = JTreeHelper.createTransferable(tree, String.class);
			DefaultMutableTreeNode dragged = JTreeHelper.getDragNode(transferable, String.class);
			// a new node of the same user object, without the children
			seen.add(dragged.getUserObject());
			seen.add(dragged.getChildCount());
			seen.add(transferable.isDataFlavorSupported(TreeNodeTransferable.getDataFlavor(String.class)));
			assertFalse(transferable.isDataFlavorSupported(TreeNodeTransferable.getDataFlavor(Integer.class)));
			assertThrows(InternalException.class, () -> JTreeHelper.getDragNode(transferable, Integer.class));
		});
		// Checked after invokeAndWait returns. The first entry is null because nothing was
		// selected yet.
		assertNull(seen.get(0));
		// getSelectedNode gives back the node itself, so its user object is compared.
		assertEquals("arma", ((DefaultMutableTreeNode) seen.get(1)).getUserObject());
		assertEquals(List.of("arma", 0, true), seen.subList(2, 5));
	}
}
