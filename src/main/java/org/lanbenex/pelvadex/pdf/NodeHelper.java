/*
 * Static helpers that read attributes from DOM nodes and resolve a field's type from the types
 * map.
 */
package org.lanbenex.pelvadex.pdf;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NodeHelper {

   private NodeHelper() {
   }

   public static FieldType getType(Map<String, ? extends TypedField> typesMap, String fieldName) {
      TypedField field = typesMap.get(fieldName);
      // The field name must be a key of typesMap; a missing entry yields null here and the call
      // then fails.
      return field.getType();
   }

   public static String getName(Node node) {
      return getAttribute(node, "name");
   }

   public static String getAttribute(Node node, String attribute) {
      // The node must be an Element, so these helpers only work on element nodes, not on text
      // nodes.
      Element element = (Element) node;
      return element.getAttribute(attribute);
   }

   public static int getIntAttribute(Node node, String attribute, int defaultValue) {
      String str = getAttribute(node, attribute);
      int num;
      // An absent or non-numeric attribute such as "12px" fails to parse and falls back to
      // defaultValue.
      try {
         num = Integer.parseInt(str);
      }
      catch(Exception e) {
         num = defaultValue;
      }
      return num;
   }
}
