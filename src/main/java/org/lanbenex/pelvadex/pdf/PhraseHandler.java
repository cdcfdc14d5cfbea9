/*
 * Renders a phrase element as text with its own weight and size attributes.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PhraseHandler implements NodeHandler {

	private PhraseAttributesHandler<Phrase> handler;

	@Override
	public void handle(Paragraph paragraph, Map<String, Object> valuesMap, Map<String, ? extends TypedField> typesMap,	Node node) {
		// getTextContent flattens nested markup, so child elements inside a phrase contribute only
		// their text.
		String value = node.getTextContent();
		String val = value.replace("\n", " ");

		Phrase phrase = new Phrase();
		handler = new PhraseAttributesHandler<Phrase>();
		// No border event is passed, because phrase attributes only ever reach the weight and size
		// handlers, which never touch it.
		handler.handleAttributes(phrase, null, (Element) node);

		phrase.add(val);
		paragraph.add(phrase);
	}
}
