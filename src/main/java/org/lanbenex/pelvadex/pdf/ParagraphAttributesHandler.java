/*
 * Attribute handling for paragraph elements: adds style, type and border on top of the weight and
 * size handling it inherits from PhraseAttributesHandler.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Paragraph;

import java.util.HashMap;
import java.util.Map;

public class ParagraphAttributesHandler extends PhraseAttributesHandler<Paragraph> {

   /**
    * Static and shared by every instance; the handlers it holds keep no state of their own.
    */
   private static final Map<String, AttributeHandler<Paragraph>> HANDLERS = new HashMap<String, AttributeHandler<Paragraph>>();

   static {
      HANDLERS.put("style", new StyleHandler());
      HANDLERS.put("type", new TypeHandler());
      HANDLERS.put("border", new BorderHandler());
   }

   @Override
   public AttributeHandler<Paragraph> getHandler(String name) {
      AttributeHandler<Paragraph> paragraphHandler = HANDLERS.get(name);
      // Names not handled here fall back to the inherited weight and size handlers.
      if (paragraphHandler == null) {
         paragraphHandler = super.getHandler(name);
      }

      return paragraphHandler;
   }
}
