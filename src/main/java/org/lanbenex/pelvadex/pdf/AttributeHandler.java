/*
 * Callback that applies one attribute value to a phrase, and for paragraph attributes to the
 * shared border event.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Phrase;

public interface AttributeHandler<P extends Phrase> {

   void handle(P phrase, ParagraphBorderEvent borderEvent, String value);
}
