/*
 * Adapts an element factory to the key-extractor interface, so collection-building helpers turn
 * each DOM element into whatever object the factory creates.
 */
package org.lanbenex.pelvadex.dom;

import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;
import org.w3c.dom.Element;

/**
 * Element extractor.
 *
 * @param <T> key
 */
class ElementExtractor<T> implements KeyExtractor<T, Element> {

  private final ElementCreator<T> creator;
  
  public ElementExtractor(final ElementCreator<T> creator) {
    this.creator = creator;
  }

  @Override
  public T getKey(final Element element) {
    return creator.create(element);
  }
}
