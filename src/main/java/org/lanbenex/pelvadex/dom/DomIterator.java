package org.lanbenex.pelvadex.dom;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class offers an ability to iterate over element children.
 * <p>
 * Every child whose name matches the pattern will be returned.
 */
class DomIterator implements Iterator<Element> {

  /** Pattern for children names. */
  private String pattern;

  /** Element currently pointed by iterator. */
  private Element element;

  /**
   * Constructor.
   * 
   * @param node
   *          parent node
   * 
   * @param pattern
   *          children name
   */
  public DomIterator(final Node node, final String pattern) {
    // The iterator always points at the next match ahead of time, so hasNext only tests for null.
    this.pattern = pattern;
    Node child = node.getFirstChild();
    next(child);
  }

  /**
   * Points to first element with correct name starting from specified node.
   * 
   * @param child
   *          first child.
   */
  private void next(final Node child) {
    Node current = child;
    while (current != null) {
      // Text, comment and whitespace nodes are skipped.
      if (current.getNodeType() == Node.ELEMENT_NODE) {
        String nodeName = current.getNodeName();
        if (this.match(nodeName)) {
          this.element = (Element) current;
          break;
        }
      }
      current = current.getNextSibling();
    }
    // Reached only when the end of the siblings comes with no match, which clears any earlier
    // element.
    if (current == null) {
      this.element = null;
    }
  }

  /**
   * Returns if node name matches the pattern.
   * <p>
   * If specified pattern is without ":", namespace doesn't matter, local name is checked.
   * 
   * @param nodeName
   * @return <code>true<code> if matching
   */
  private boolean match(final String nodeName) {
    final String nsNodeName;
    // A pattern with a prefix must match the full qualified name.
    if (pattern.contains(":")) {
      nsNodeName = nodeName;
    } else {
      int index = nodeName.indexOf(':');
      // indexOf returns -1 without a prefix, so substring(0) keeps the whole name; e.g. "ns:item"
      // becomes "item".
      nsNodeName = nodeName.substring(index + 1);
    }
    // matches() requires the whole name to match the pattern.
    return (nsNodeName.matches(this.pattern));
  }

  @Override
  public boolean hasNext() {
    if (this.element != null) {
      return true;
    }
    return false;
  }

  @Override
  public Element next() {
    if (hasNext()) {
      Element next = this.element;
      // The following sibling is taken before moving on, so the search resumes after the returned
      // element.
      Node nextSibling = this.element.getNextSibling();
      this.next(nextSibling);
      return next;
    } else {
      throw new NoSuchElementException();
    }
  }

  @Override
  public void remove() {
    // Removal is not supported; the DOM is read only here.
    throw new UnsupportedOperationException();
  }
}
