package org.lanbenex.pelvadex.dom;

import org.w3c.dom.Element;

/**
 * Bean filler for an element.
 *
 * @param <T> filled bean
 */
public interface ElementFiller<T> {
  
  /**
   * Fills bean data with child element.
   * 
   * @param object
   *          bean to fill
   * @param element
   *          child element
   */
  public void fill (T object, Element element);

}
