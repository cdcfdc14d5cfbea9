/*
 * Contract for applying all attributes of an element to a phrase, resolving each attribute name to
 * its AttributeHandler.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Phrase;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface AttributesHandler<P extends Phrase> {

   void handleAttributes(P phrase, ParagraphBorderEvent borderEvent, Element element);

   /**
    * Returns null when the name has no handler, which callers treat as "ignore this attribute".
    */
   AttributeHandler<P> getHandler(String name);

   void handleAttribute(P phrase, ParagraphBorderEvent borderEvent, Node item);

}
