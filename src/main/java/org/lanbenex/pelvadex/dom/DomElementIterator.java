package org.lanbenex.pelvadex.dom;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Iterator who returns specific objects.
 * 
 * @param <T>
 *            returned object
 */
class DomElementIterator<T> implements Iterator<T> {

  /**
   * Basic iterator.
   */
  private final DomIterator iterator;

  /**
   * Factory used to create T objects.
   */
  private final ElementCreator<T> creator;

  /**
   * Constructor.
   * 
   * @param iterator
   * @param creator
   */
  public DomElementIterator(final DomIterator iterator,
      final ElementCreator<T> creator) {
    this.iterator = iterator;
    this.creator = creator;
  }

  @Override
  public boolean hasNext() {
    return iterator.hasNext();
  }

  @Override
  public T next() {
    // Elements are converted lazily, one per call, so creator failures surface during iteration.
    Element element = iterator.next();
    return creator.create(element);
  }
}
