/*
 * Renders one syntax tree node as a read-only HTML JEditorPane. The node's HTML comes from a
 * ColorNodeVisitor built from the word and rule-application renderers, and it is wrapped in a span
 * at the given font's point size. The background is picked from the director's current choosable
 * and antecedent sets and from the selection flag. Each call builds a fresh pane and a fresh
 * visitor.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.RuleApplicationRenderer;
import biz.pelvadex.syntax.gui.renderer.ColorWordRenderer;
import biz.pelvadex.syntax.model.SyntaxTreeNode;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Set;

import javax.swing.JEditorPane;
import javax.swing.border.EmptyBorder;

public class SyntaxTreeNodeRenderer {
	private final SyntaxDirector director;
	private final ColorWordRenderer wordRenderer;
	private final RuleApplicationRenderer ruleApplicationRenderer;
	
	public SyntaxTreeNodeRenderer(SyntaxDirector director,
			ColorWordRenderer wordRenderer,
			RuleApplicationRenderer ruleApplicationRenderer) {
		this.director = director;
		this.wordRenderer = wordRenderer;
		this.ruleApplicationRenderer = ruleApplicationRenderer;
	}

	public Component getHtmlComponent(SyntaxTreeNode userObject, boolean sel,
			Font font) {
		int fontSize = font.getSize();
		JEditorPane custom = new JEditorPane();
		custom.setEditable(false);
		custom.setContentType("text/html");
		custom.setBorder(new EmptyBorder(1, 1, 1, 1));
		// Both sets are read on every call, so the highlighting follows whatever the director
		// holds at paint time.
		Set<SyntaxTreeNode> choosables = director.getChoosables();
		Set<AbstractWord> antecedents = director.getAntecedents();
		String text = toHtmlString(userObject);
		custom.setText("<span style='font-family:dialog; font-size:"
				+ fontSize + "pt;'>" + text + "</span>");
		// Yellow wins over the selection colour: a node that is both selected and choosable still
		// shows yellow.
		if (choosables.contains(userObject) || antecedents.contains(userObject)) {
			custom.setBackground(Color.YELLOW);
			custom.setOpaque(true);
		} else { // not choosable
			if (sel) {
				custom.setBackground(Color.decode("#bbbbff"));
				custom.setOpaque(true);
			} else {
				// A node that is neither highlighted nor selected is left transparent, so the
				// tree's own background shows through.
				custom.setBackground(null);
				custom.setOpaque(false);
			}
		}
		return custom;
	}

	private String toHtmlString(SyntaxTreeNode node) {
		String string;
		if (node == null) {
			string = null;
		} else {
			// The node dispatches to the visitor through accept, and the HTML the visitor
			// collected is read only after that call.
			ColorNodeVisitor visitor = 
					new ColorNodeVisitor(wordRenderer,
							ruleApplicationRenderer);
			node.accept(visitor);
			string = visitor.toHtmlString();
		}
		return string;
	}
}
