package org.lanbenex.pelvadex.dom;

import org.w3c.dom.Element;

/**
 * Interface for a factory for creating keys from elements.
 */
public interface ElementCreator <T> {
  
  /**
   * Constructs key from specified element.
   * 
   * @param element
   * @return key
   */
  T create (Element element);
  
}
