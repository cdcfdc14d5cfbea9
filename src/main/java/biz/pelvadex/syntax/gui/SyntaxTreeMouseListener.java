/*
 * On a right-button press over a tree row, finds the node under the pointer and, when that row
 * holds a SyntaxTreeNode, visits it with an AntecedentSyntaxTreeVisitor built on the shared
 * SyntaxDirector.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.SyntaxTreeNode;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * A right click on a tree node offers to choose or release the antecedent of a pronoun.
 */
class SyntaxTreeMouseListener extends MouseAdapter {

	private SyntaxDirector director;

	public SyntaxTreeMouseListener(SyntaxDirector director) {
		this.director = director;
	}

	@Override
	public void mousePressed(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON3) {
			JTree tree = (JTree) event.getSource();
			// getPathForLocation returns null when the press falls outside every row, so clicks on
			// empty space do nothing.
			TreePath path = tree.getPathForLocation(event.getX(), event.getY());
			if (path != null) {
				DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) path
						.getLastPathComponent();
				SyntaxTreeNode node = (SyntaxTreeNode) treeNode.getUserObject();
				if (node != null)
					node.accept(new AntecedentSyntaxTreeVisitor(this.director));
			}
		}
	}

}
