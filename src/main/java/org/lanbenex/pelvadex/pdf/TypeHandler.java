/*
 * Sets left indentation for paragraphs whose type attribute names a known kind.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Paragraph;

import java.util.HashMap;
import java.util.Map;

public class TypeHandler implements AttributeHandler<Paragraph> {
	
	/**
	 * Maps type values to left indentation in points; "item" indents 10 points.
	 */
	private static final Map<String, Float> STYLE_MAP = new HashMap<String, Float>();
	
	static {
		STYLE_MAP.put("item", 10F);
	}
	
	@Override
	public void handle(Paragraph paragraph, ParagraphBorderEvent e, String value) {
		Float style =  STYLE_MAP.get(value);
		// Any other type value leaves the indentation unchanged.
		if (style != null){
			paragraph.setIndentationLeft(style);
		}
	}
}
