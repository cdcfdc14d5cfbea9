/*
 * Callback that renders one child node of a paragraph element into the iText paragraph, using the
 * field values and types when needed.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Paragraph;

import java.util.Map;

import org.w3c.dom.Node;

public interface NodeHandler {

   void handle(Paragraph paragraph, Map<String, Object> valuesMap, Map<String, ? extends TypedField> typesMap, Node node);
}
