/*
 * Handles a single selection in the syntax JTree. It unwraps the selected DefaultMutableTreeNode
 * and its parent into SyntaxTreeNodes and works out which ancestor, if any, is releasable. It then
 * lets the selected node dispatch on its own type to a NodeSelectedVisitor holding the director,
 * the parent and that releasable node. It relies on the tree's hidden root carrying a null user
 * object, as WordChooser builds it.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.SyntaxTreeVisitor;

import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class SyntaxTreeSelectionListener implements TreeSelectionListener {
	private SyntaxDirector director;

	public SyntaxTreeSelectionListener(SyntaxDirector director) {
		this.director = director;
	}

	@Override
	public void valueChanged(TreeSelectionEvent event) {
		JTree tree = (JTree) event.getSource();
		DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) tree
				.getLastSelectedPathComponent();
		// The last selected component is null when the selection is cleared.
		if (childNode != null) {
			SyntaxTreeNode syntaxNode = (SyntaxTreeNode) childNode
					.getUserObject();
			if (syntaxNode != null) {
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) childNode
						.getParent();
				// The parent's user object is null when the selected node sits directly under the
				// hidden root.
				SyntaxTreeNode parent = (SyntaxTreeNode) parentNode
						.getUserObject();
				SyntaxTreeNode releasable = findReleasable(syntaxNode, parent,
						parentNode);
				SyntaxTreeVisitor visitor = new NodeSelectedVisitor(director,
						parent, releasable);
				syntaxNode.accept(visitor);
			}
		}
	}


	/**
	 * Returns a node only when the selection is the last child of its level. A node directly under
	 * the root gives null. The last child of a top-level level L gives L. The last child of a
	 * level L2 gives L1 when L2 is the last child of L1 and L1 sits at top level. Deeper nesting
	 * gives null.
	 */
	private static SyntaxTreeNode findReleasable(SyntaxTreeNode syntaxNode,
			SyntaxTreeNode parent, DefaultMutableTreeNode parentNode) {
		DefaultMutableTreeNode grandParentNode = (DefaultMutableTreeNode) parentNode
				.getParent();
		SyntaxTreeNode releasable = null;
		if (grandParentNode != null) { // la parola selezionata è figlia di un
										// livello (non è in radice)
			SyntaxTreeNode last = getLastChild(parent);
			if (last.equals(syntaxNode)) {
				// la parola selezionata è anche ultima del suo livello
				SyntaxTreeNode grandParent = (SyntaxTreeNode) grandParentNode
						.getUserObject();
				if (grandParent == null) {
					releasable = parent;
				} else {
					last = getLastChild(grandParent);
					DefaultMutableTreeNode grandGrandParent = (DefaultMutableTreeNode) grandParentNode
							.getParent();
					// Here the last child is compared by identity, while the earlier check uses
					// equals.
					if (last == parent // il livello è ultimo del livello superiore
							&& grandGrandParent.getUserObject() == null
							/* grandParentNode è in radice */)
						releasable = grandParent;
				}
			}
		}
		return releasable;
	}

	/**
	 * Walks the whole iterable, since Iterable offers no direct access to its end; returns null
	 * when there are no children.
	 */
	private static SyntaxTreeNode getLastChild(SyntaxTreeNode parent) {
		Iterable<? extends SyntaxTreeNode> siblings = parent.getChildren();
		Iterator<? extends SyntaxTreeNode> iterator = siblings.iterator();
		SyntaxTreeNode last = null;
		while (iterator.hasNext())
			last = iterator.next();
		return last;
	}

}
