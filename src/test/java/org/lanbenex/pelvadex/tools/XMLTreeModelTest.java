/*
 * Builds an XMLTreeModel over a parsed DOM document and checks it both directly and inside a
 * JTree. The Swing part runs on the event thread through invokeAndWait. Its results are copied
 * into lists and checked afterwards on the test thread.
 */
package org.lanbenex.pelvadex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class XMLTreeModelTest {

	@Test
	void showsTheDocumentElementsInAJTree() throws Exception {
		String xml = "<phrase><word>arma</word> text <word><lemma/></word></phrase>";
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		XMLTreeModel model = new XMLTreeModel(document);

		Object root = model.getRoot();
		// Two children, not three: the " text " between the words is not counted, so only elements
		// are children.
		assertEquals(2, model.getChildCount(root));
		Object second = model.getChild(root, 1);
		// each call makes new nodes, which still stand for the same elements
		assertEquals(1, model.getIndexOfChild(model.getRoot(), model.getChild(root, 1)));
		assertFalse(model.isLeaf(second));
		assertTrue(model.isLeaf(model.getChild(second, 0)));
		assertEquals(-1, model.getIndexOfChild(second, root));

		List<TreeModelEvent> events = new ArrayList<>();
		List<Integer> rows = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = new JTree(model);
			// Rows 0 to 2 are phrase and its two words; expanding row 2 shows lemma as a fourth
			// row.
			tree.expandRow(2);
			rows.add(tree.getRowCount());
			model.addTreeModelListener(new TreeModelListener() {
				public void treeNodesChanged(TreeModelEvent e) { }
				public void treeNodesInserted(TreeModelEvent e) { }
				public void treeNodesRemoved(TreeModelEvent e) { }
				public void treeStructureChanged(TreeModelEvent e) {
					events.add(e);
				}
			});
			// treeModified sends one structure-changed event for the root to the listener added
			// just before.
			model.treeModified();
		});
		// phrase, word, word, lemma
		assertEquals(List.of(4), rows);
		assertEquals(1, events.size());
		assertEquals(model.getRoot(), events.get(0).getTreePath().getLastPathComponent());
	}
}
