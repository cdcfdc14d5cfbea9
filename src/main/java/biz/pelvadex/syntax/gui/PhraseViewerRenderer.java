/*
 * Draws each row of a phrase list with a SyntaxTreeNodeRenderer instead of plain text.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.SyntaxTreeNode;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class PhraseViewerRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;
	private SyntaxTreeNodeRenderer renderer;

	public PhraseViewerRenderer(SyntaxTreeNodeRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object object,
			int index, boolean sel, boolean cellHasFocus) {
		// The default call is made so that getFont returns the list's font for this cell; the
		// label it configures is not returned.
		super.getListCellRendererComponent(list, object, index, sel,
				cellHasFocus);
		// Every list value must be a SyntaxTreeNode, or the cast fails.
		SyntaxTreeNode node = (SyntaxTreeNode) object;
		Font font = getFont();
		return this.renderer.getHtmlComponent(node, sel, font);
	}
}
