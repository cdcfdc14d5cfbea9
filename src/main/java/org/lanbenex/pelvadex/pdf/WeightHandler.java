/*
 * Applies the weight attribute by changing the phrase font's style.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;

import java.util.HashMap;
import java.util.Map;

public class WeightHandler<P extends Phrase> implements AttributeHandler<P> {

   /**
    * Only "bold" is mapped, so any other weight value leaves the font as it is.
    */
   private static final Map<String, Integer> STYLE_MAP = new HashMap<String, Integer>();

   static {
      STYLE_MAP.put("bold", Font.BOLD);
   }

   @Override
   public void handle(P phrase, ParagraphBorderEvent e, String value) {
      Font font = phrase.getFont();
      Integer style = STYLE_MAP.get(value);
      if (style != null) {
         // The font is copied before restyling so fonts shared with other phrases stay unchanged;
         // setStyle replaces the whole style rather than adding to it.
         font = new Font(font);
         font.setStyle(style);
         phrase.setFont(font);
      }
   }

}
