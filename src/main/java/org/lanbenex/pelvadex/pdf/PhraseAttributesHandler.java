/*
 * Applies weight and size attributes to a phrase of any type, and serves as the base lookup that
 * ParagraphAttributesHandler falls back to.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Phrase;

import java.util.HashMap;
import java.util.Map;

public class PhraseAttributesHandler<P extends Phrase> extends AbstractAttributesHandler<P> {

   /**
    * Per instance, so each handler object builds its own pair of attribute handlers.
    */
   private final Map<String, AttributeHandler<P>> handlers = new HashMap<String, AttributeHandler<P>>();

   public PhraseAttributesHandler() {
      handlers.put("weight", new WeightHandler<P>());
      handlers.put("size", new SizeHandler<P>());
   }

   @Override
   public AttributeHandler<P> getHandler(String name) {
      return handlers.get(name);
   }
}
