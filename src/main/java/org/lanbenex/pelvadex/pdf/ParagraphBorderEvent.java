/*
 * iText page event that draws a frame around a paragraph: it records the paragraph's top when the
 * paragraph starts and, if active, strokes a rectangle down to its end. Flags and sizes are set
 * before each paragraph is added, and the event reads them when the paragraph ends.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

public class ParagraphBorderEvent extends PdfPageEventHelper {

   private boolean active = false;
   private boolean rounded = false;
   /**
    * Y coordinate of the current paragraph's top, saved by onParagraph and read in onParagraphEnd.
    */
   private float startPosition;
   /**
    * Zero means the frame spans the full width between the margins.
    */
   private float width=0f;
   private double lineWidth=1d;

   public void setActive(boolean active) {
	  this.active = active;
   }
   
   public void setRounded(boolean rounded) {
	  this.rounded = rounded;
   }
   
   public void setWidth(float width) {
	  this.width = width;
   }

   public void setLineWidth(double lineWidth) {
      this.lineWidth = lineWidth;
   }
	   
   @Override
   public void onParagraph(PdfWriter writer, Document document, float paragraphPosition) {
      startPosition = paragraphPosition;
   }

   @Override
   public void onParagraphEnd(PdfWriter writer, Document document, float paragraphPosition) {
      if (active) {
    	  
         // The frame is drawn under the content layer so it does not cover the paragraph text.
         PdfContentByte contentByte = writer.getDirectContentUnder();
         float left = document.left();
         float right = document.right();
		 // Example with start 700 and end 650: the frame's bottom is 645 and its height is 55,
		 // adding 5 points of padding at the bottom.
		 float parWidth = width==0f?right - left: width;
		 
		 if (rounded) {
			contentByte.setLineWidth((float) this.lineWidth);
			// The x offset right-aligns a narrower frame: with left 40, right 555 and width 200, x
			// is 350 and the frame ends at 560, 5 points past the right margin.
			contentByte.roundRectangle(left - 5 + (right-left-parWidth), // left
								  paragraphPosition - 5, // bottom
								  parWidth + 10,
								  startPosition - paragraphPosition + 5, // top - bottom
								  5);
		 }
		 else {
			// The square frame always spans the full text width and keeps the current line width,
			// ignoring width and lineWidth.
			contentByte.rectangle(left - 5, // left
								  paragraphPosition - 5, // bottom
								  right - left + 10f,
								  startPosition - paragraphPosition + 5); // top - bottom
		 }
		 contentByte.stroke();
      }
   }
}
