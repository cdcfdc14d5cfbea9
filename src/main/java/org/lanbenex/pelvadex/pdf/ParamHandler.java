/*
 * Renders a param element as the formatted value of the field its name attribute refers to, in a
 * bold colored font.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

import java.util.Map;

import org.w3c.dom.Node;

public class ParamHandler implements NodeHandler {

	private Font font;

	public ParamHandler(Font baseFont) {
		// Family and size are taken from the base font so parameter text matches the surrounding
		// text, only bold and in color RGB(153, 51, 0).
		int family = baseFont.getFamily();
		float size = baseFont.getSize();
		this.font = new Font(family, size, Font.BOLD);
		this.font.setColor(153, 51, 0);
	}

	@Override
	public void handle(Paragraph paragraph, Map<String, Object> valuesMap, Map<String, ? extends TypedField> typesMap, Node node) {
		String fieldName = NodeHelper.getName(node);
		FieldType type = NodeHelper.getType(typesMap, fieldName);
		// A field absent from valuesMap gives null, which is handed to the field's formatter as
		// is.
		Object value = valuesMap.get(fieldName);
		String formattedString = type.getFormattedValue(value);

		Phrase phrase = new Phrase();
		phrase.setFont(font);
		phrase.add(formattedString);
		paragraph.add(phrase);
	}

}
