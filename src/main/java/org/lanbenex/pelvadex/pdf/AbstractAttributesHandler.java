/*
 * Applies the attributes of a DOM element to an iText phrase by looking up one AttributeHandler
 * per attribute name and passing it the attribute value. Subclasses supply the name-to-handler
 * lookup through getHandler.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Phrase;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public abstract class AbstractAttributesHandler<P extends Phrase> implements AttributesHandler<P> {

   @Override
   public void handleAttributes(P phrase, ParagraphBorderEvent borderEvent, Element element) {
      // The border is switched off before any attribute is read, so a paragraph gets a frame only
      // if its own border attribute turns it back on; phrases pass null here.
      if (borderEvent != null) {
         borderEvent.setActive(false);
      }

      NamedNodeMap attributes = element.getAttributes();
      for (int i = 0; i < attributes.getLength(); i++) {
         Node item = attributes.item(i);
         handleAttribute(phrase, borderEvent, item);
      }
   }

   @Override
   public void handleAttribute(P phrase, ParagraphBorderEvent borderEvent, Node item) {
      String name = item.getNodeName();
      AttributeHandler<P> attributeHandler = getHandler(name);
      // Attributes with no registered handler are ignored.
      if (attributeHandler != null) {
         String value = item.getNodeValue();
         attributeHandler.handle(phrase, borderEvent, value);
      }
   }
}
