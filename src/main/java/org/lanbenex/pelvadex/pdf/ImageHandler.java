/*
 * Inserts a JPEG resource into a paragraph from an image element, using its src, scale and assey
 * attributes.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Image;
import com.lowagie.text.Jpeg;
import com.lowagie.text.Paragraph;

import java.net.URL;
import java.util.Map;

import org.w3c.dom.Node;

public class ImageHandler implements NodeHandler {

   @Override
   public void handle(Paragraph paragraph, Map<String, Object> valuesMap, Map<String, ? extends TypedField> typesMap, Node node) {
      String src = NodeHelper.getAttribute(node, "src");
      // A missing or non-numeric scale keeps the image at 100 percent, and a missing assey gives
      // no vertical offset.
      int scale = NodeHelper.getIntAttribute(node, "scale", 100);
      int assey = NodeHelper.getIntAttribute(node, "assey", 0);

      try {
         // The resource is looked up on the class path with ".jpg" appended, so src="logo" loads
         // logo.jpg.
         URL url = getClass().getClassLoader().getResource(src + ".jpg");

         Image image = new Jpeg(url);
         image.scalePercent(scale);
         // Spacing before the paragraph is set to the scaled image height so the inline image has
         // room above the line; at scale 50 a 200-point image adds 100 points.
         paragraph.setSpacingBefore(image.getScaledHeight());

         Chunk chunk = new Chunk(image, 0, assey);
         paragraph.add(chunk);
         paragraph.add(" ");
      }
      catch (Exception e) {
         // Loading and decoding failures are rethrown unchecked, because the NodeHandler signature
         // declares no checked exceptions.
         throw new InternalException(e);
      }
   }
}
