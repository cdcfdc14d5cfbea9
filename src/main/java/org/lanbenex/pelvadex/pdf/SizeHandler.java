/*
 * Sets a phrase's font size and line leading from the size attribute value.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;

public class SizeHandler<P extends Phrase> implements AttributeHandler<P> {

	@Override
	public void handle(P phrase, ParagraphBorderEvent e, String value) {
		// A non-numeric value throws NumberFormatException, which is not caught here.
		float size = Float.parseFloat(value);
		Font font = phrase.getFont();
		// The font is copied so the change does not alter a Font object shared with other phrases.
		font = new Font(font);
		font.setSize(size);
		phrase.setFont(font);
		// Leading equals the size, so size="14" gives 14-point text on 14-point lines.
		phrase.setLeading(size);
	}

}
