/*
 * Draws each row of a Swing tree of syntax nodes by taking the SyntaxTreeNode out of its
 * DefaultMutableTreeNode and asking the shared SyntaxTreeNodeRenderer for an HTML component, built
 * from the node, the selection flag and the tree's font.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.SyntaxTreeNode;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class SyntaxTreeCellRenderer implements TreeCellRenderer {

	private SyntaxTreeNodeRenderer renderer;

	public SyntaxTreeCellRenderer(SyntaxTreeNodeRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// Every tree node is a DefaultMutableTreeNode holding a SyntaxTreeNode, or null for the
		// hidden root.
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
		SyntaxTreeNode node = (SyntaxTreeNode) treeNode.getUserObject();
		// The expanded, leaf, row and focus arguments are not passed on.
		return this.renderer.getHtmlComponent(node, sel, tree.getFont());
	}
}
