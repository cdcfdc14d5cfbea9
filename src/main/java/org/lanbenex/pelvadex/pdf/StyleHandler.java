/*
 * Sets a paragraph's alignment from the style attribute value.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;

import java.util.HashMap;
import java.util.Map;

public class StyleHandler implements AttributeHandler<Paragraph> {

   /**
    * Maps style values to iText alignment constants: center, left, right and justified.
    */
   private static final Map<String, Integer> STYLE_MAP = new HashMap<String, Integer>();

   static {
      STYLE_MAP.put("center", Element.ALIGN_CENTER);
      STYLE_MAP.put("left", Element.ALIGN_LEFT);
      STYLE_MAP.put("right", Element.ALIGN_RIGHT);
      STYLE_MAP.put("justified", Element.ALIGN_JUSTIFIED);
   }

   @Override
   public void handle(Paragraph paragraph, ParagraphBorderEvent e, String value) {
      Integer style = STYLE_MAP.get(value);
      // Unknown values leave the alignment unchanged, which is justified by default.
      if (style != null) {
         paragraph.setAlignment(style);
      }
   }

}
