/*
 * Panel showing the director's current phrase as a JTree inside a scroll pane. The model is
 * rebuilt from scratch by wrapping each SyntaxTreeNode, recursively, in a DefaultMutableTreeNode
 * under a hidden root that has no user object. Cell rendering, selection handling and mouse
 * handling are given to helper classes sharing the same director. refresh rebuilds the model and
 * then expands every node. setSelected finds a word by identity with a depth-first search and
 * selects its path.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.lanbenex.pelvadex.ui.UITools;

public class WordChooser extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTree tree;
	private SyntaxDirector director;

	public WordChooser(SyntaxDirector director,
			SyntaxTreeNodeRenderer nodeRenderer) {
		this.director = director;
		tree = new JTree();
		buildModel();
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		SyntaxTreeCellRenderer treeCellRenderer = new SyntaxTreeCellRenderer(
				nodeRenderer);
		tree.setCellRenderer(treeCellRenderer);
		TreeSelectionModel selectionModel = tree.getSelectionModel();
		// Single selection matches SyntaxTreeSelectionListener, which reads only the last selected
		// path component.
		selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		TreeSelectionListener listener = new SyntaxTreeSelectionListener(
				this.director);
		tree.addTreeSelectionListener(listener);
		MouseListener mouseListener = new SyntaxTreeMouseListener(this.director);
		tree.addMouseListener(mouseListener);
		JScrollPane treeView = new JScrollPane(tree);

		this.setLayout(new GridBagLayout());
		UITools.addComponent(this, treeView, 0, 0, 1, 1, 100, 100,
				GridBagConstraints.BOTH, 2);
	}

	private void buildModel() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		Phrase phrase = this.director.getPhrase();
		// Without a phrase the model holds only the empty root, so nothing is shown.
		if (phrase != null)
			buildBranch(phrase, root);
		// Installing a new model discards the previous expansion and selection state, which is why
		// refresh expands everything again afterwards.
		TreeModel model = new DefaultTreeModel(root);
		tree.setModel(model);
		return;
	}

	/**
	 * Each child's subtree is built before it is attached, and children keep the order getChildren
	 * yields them in.
	 */
	private void buildBranch(SyntaxTreeNode parent, DefaultMutableTreeNode branch) {
		Iterable<? extends SyntaxTreeNode> children = parent.getChildren();
		for (SyntaxTreeNode child : children) {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(child);
			buildBranch(child, node);
			branch.add(node);
		}
	}

	public void showExpandedTree() {
		tree.repaint();
		TreeModel model = tree.getModel();
		Object root = model.getRoot();
		expandBranch(root);
	}

	/**
	 * Children are expanded before their parent; expandPath on a leaf changes nothing, and
	 * expanding a deep path also opens its ancestors.
	 */
	private void expandBranch(Object root) {
		TreeModel model = tree.getModel();
		for (int index = 0; index < model.getChildCount(root); index++) {
			Object child = model.getChild(root, index);
			expandBranch(child);
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) root;
		TreeNode[] path = node.getPath();
		tree.expandPath(new TreePath(path));
		return;
	}

	public void refresh() {
		buildModel();
		showExpandedTree();
	}

	public void setSelected(AbstractWord ruleInstance) {
		TreeModel model = tree.getModel();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		// A word that is not in the tree yields a null path, and setting a null selection path
		// clears the selection.
		TreePath path = findPath(ruleInstance, root);
		tree.setSelectionPath(path);
	}

	/**
	 * Pre-order depth-first search that matches user objects by identity (==) and returns the
	 * first match found.
	 */
	private static TreePath findPath(AbstractWord word,
			DefaultMutableTreeNode node) {
		TreePath path = null;
		if (node.getUserObject() == word) {
			TreeNode[] nodes = node.getPath();
			path = new TreePath(nodes);
		} else {
			int count = node.getChildCount();
			int index = 0;
			// The loop stops at the first child subtree that returns a path, so later siblings are
			// not searched.
			while (path == null && index < count) {
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) node
						.getChildAt(index);
				path = findPath(word, child);
				index++;
			}
		}
		return path;
	}

	public void setFontSize(float size) {
		Font font = tree.getFont();
		// Passing a float selects the size overload of deriveFont, keeping the family and style.
		font = font.deriveFont(size);
		tree.setFont(font);
	}

}
