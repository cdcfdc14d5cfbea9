/*
 * Builds one iText paragraph from a paragraph element and adds it to the PDF document. It applies
 * default font, leading, spacing and justification, lets the element's attributes override them
 * and set the border state, then renders each child node through a handler chosen by node name.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ParagraphHandler {

	/**
	 * Base font: Helvetica at 10 points; param text uses a bold, colored variant derived from it.
	 */
	private static final Font FONT = new Font(Font.HELVETICA, 10f);

	/**
	 * Keyed by DOM node name; "#text" is the name DOM gives to text nodes. Each child of a
	 * paragraph must have one of these four names.
	 */
	private static final Map<String, NodeHandler> NODE_HANDLERS = new HashMap<>();

	static {
		NODE_HANDLERS.put("#text", new TextHandler());
		NODE_HANDLERS.put("param", new ParamHandler(FONT));
		NODE_HANDLERS.put("phrase", new PhraseHandler());
		NODE_HANDLERS.put("image", new ImageHandler());
	}

	private Document document;
	private Map<String, ? extends TypedField> fieldsMap;
	private Map<String, Object> valuesMap;

	private ParagraphAttributesHandler attributesHandler;

	public ParagraphHandler(Document document, Map<String, ? extends TypedField> fieldsMap, Map<String, Object> valuesMap) {
		this.document = document;
		this.fieldsMap = fieldsMap;
		this.valuesMap = valuesMap;
		attributesHandler = new ParagraphAttributesHandler();
	}

	public void handleParagraph(Element element, ParagraphBorderEvent borderEvent) throws DocumentException {
		Paragraph paragraph = new Paragraph();
		paragraph.setFont(FONT);
		paragraph.setLeading(12);
		paragraph.setSpacingBefore(10);
		paragraph.setAlignment(com.lowagie.text.Element.ALIGN_JUSTIFIED);

		// Attributes are applied before children so alignment, indentation and the border flag are
		// set before content is added.
		attributesHandler.handleAttributes(paragraph, borderEvent, element);

		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			String name = child.getNodeName();
			NodeHandler nodeHandler = NODE_HANDLERS.get(name);
			nodeHandler.handle(paragraph, valuesMap, fieldsMap, child);
		}

		// Adding the paragraph fires the border event's paragraph callbacks, so the frame uses the
		// border state this paragraph's attributes just set.
		document.add(paragraph);
	}
}
