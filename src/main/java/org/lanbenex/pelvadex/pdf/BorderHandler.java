/*
 * Turns the paragraph border on or off from the border attribute value.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Paragraph;

public class BorderHandler implements AttributeHandler<Paragraph> {

   @Override
   public void handle(Paragraph phrase, ParagraphBorderEvent e, String value) {
      // Only the exact value "black" enables the frame; any other value, including "Black",
      // disables it.
      boolean active = value.equals("black");
      e.setActive(active);
   }
}
