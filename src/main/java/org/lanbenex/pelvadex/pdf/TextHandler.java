/*
 * Adds a text node's content to the paragraph, turning line breaks into spaces.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Paragraph;

import java.util.Map;

import org.w3c.dom.Node;

public class TextHandler implements NodeHandler{
	
	@Override
	public void handle(Paragraph paragraph, Map<String, Object> valuesMap, Map<String, ? extends TypedField> typesMap, Node node) {
		String value = node.getNodeValue();
		// Replacing newlines keeps the template's line wrapping from becoming PDF line breaks.
		String val = value.replace("\n", " ");
		paragraph.add(val);
	}
}
