package org.lanbenex.pelvadex.dom;

import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.lanbenex.pelvadex.file.InvalidFileFormat;
import org.lanbenex.pelvadex.structures.StructuresHelper;
import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DOM helper class.
 */
public class DomHelper {

  /**
   * Default constructor.
   */
  private DomHelper() {
    // Static utility class; never instantiated.
    super();
  }

  /**
   * Returns document element from specified content.
   * 
   * @param content
   *          xml content
   * 
   * @return Document element
   * 
   * @throws ParserConfigurationException
   * @throws SAXException
   * @throws IOException
   */
  public static Element getDocumentElement(final String content)
      throws ParserConfigurationException, SAXException, IOException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Empty values forbid fetching external DTDs and schemas while parsing.
    factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
    factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalSchema", "");
    factory.setValidating(false);
    // This only takes effect with a DTD, and validation is off, so whitespace text nodes may
    // remain; callers skip them by element type.
    factory.setIgnoringElementContentWhitespace(true);
    DocumentBuilder builder = factory.newDocumentBuilder();
    // The content is read as characters, so non-ASCII text does not depend on the platform
    // charset nor on the encoding in the XML declaration.
    StringReader reader = new StringReader(content);
    Document document = builder.parse(new InputSource(reader));
    return document.getDocumentElement();
  }

  /**
   * Returns list of DOM elements child of specified node.
   * 
   * @param node
   *          parent node
   *          
   * @param pattern
   *          element name filter
   * 
   * @return list of Element
   */
  public static final List<Element> getElements(final Node node, final String pattern) {
    Iterator<Element> iterator = getElementIterator(node, pattern);
    List<Element> elements = new ArrayList<Element>();
    while (iterator.hasNext()) {
      elements.add(iterator.next());
    }
    return elements;
  }
  
  /**
   * Returns iterator on DOM elements child of specified node.
   * 
   * @param node
   *          parent node
   *          
   * @param pattern
   *          element name filter
   * 
   * @return iterator of Element
   */
  public static final Iterator<Element> getElementIterator(final Node node, final String pattern) {
    // Pattern is a regular expression matched against child names, not a plain tag.
    return new DomIterator(node, pattern);
  }
  
  /**
   * Returns list of elements of specified type child of specified node.
   * 
   * @param node
   *          parent node
   *          
   * @param pattern
   *          element name filter
   * 
   * @param creator
   *          factory to create T objects
   * 
   * @return list of T
   */
  public static final <T> List<T> getElementList(final Node node, final String pattern, 
      final ElementCreator<T> creator) {
    List<Element> elements = getElements(node, pattern);
    List<T> collection = new ArrayList<T>();
    KeyExtractor<T, Element> extractor = new ElementExtractor<T>(creator);
    // Each element is converted by the creator through the extractor, keeping the element order.
    StructuresHelper.buildCollection(collection, elements, extractor);
    return collection;
  }
  
  /**
   * Returns iterator of elements of specified type child of specified node.
   * 
   * @param node
   *          parent node
   * 
   * @param pattern
   *          element name filter
   * 
   * @param creator
   *          factory to create T objects
   * 
   * @return iterator of T
   */
  public static final <T> Iterator<T> getElementIterator(final Node node, final String pattern, 
      final ElementCreator<T> creator) {
    DomIterator iterator = new DomIterator(node, pattern);
    return new DomElementIterator<T>(iterator, creator);
  }
  
  /**
   * Fills specified object with each first level child element of specified element.
   * 
   * @param object
   *          object to fill
   * 
   * @param element
   *          parent element
   * 
   * @param filler
   *          element filler
   */
  public static <T> void fill(T object, Element element, ElementFiller<T> filler) {
    // ".*" matches every direct child element; deeper descendants are not visited.
    Iterator<Element> iterator = getElementIterator(element, ".*");
    while (iterator.hasNext()) {
      Element child = iterator.next();
      filler.fill(object, child);
    }
  }
  
  /**
   * Returns specified attribute as an <code>int<code>.
   * 
   * @param element
   *          element
   * 
   * @param name
   *          attribute name
   * 
   * @return integer value
   * 
   * @throws InvalidFileFormat
   */
  public static int getIntegerAttribute(Element element, String name) 
      throws InvalidFileFormat {
    // A missing attribute yields an empty string, which fails parsing and raises notInteger.
    String text = element.getAttribute(name);
    return getInteger(name, text);
  }
  
  /**
   * Returns specified element text as an <code>int<code>.
   * 
   * @param element
   *          parent element
   * 
   * @param tag
   *          element name
   * 
   * @return integer value
   * 
   * @throws InvalidFileFormat
   */
  public static int getIntegerElement(Element element, String tag) 
      throws InvalidFileFormat {
    String text = getTextElement(element, tag);
    return getInteger(tag, text);
  }

  /**
   * The error key is the tag or attribute name with a type suffix, e.g. "age.notInteger".
   */
  private static int getInteger(String tag, String text)
      throws InvalidFileFormat {
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      // Unlike the other parsers, this one passes the exception message rather than the raw text.
      throw new InvalidFileFormat(tag +".notInteger", e.getMessage());
    }
  }
  
  /**
   * Returns specified element text as a <code>long<code>.
   * 
   * @param element
   *          parent element
   * 
   * @param tag
   *          element name
   * 
   * @return long value
   * 
   * @throws InvalidFileFormat
   */
  public static long getLongElement(Element element, String tag) 
      throws InvalidFileFormat {
    String text = getTextElement(element, tag);
    return getLong(tag, text);
  }
  
  private static long getLong(String tag, String text)
      throws InvalidFileFormat {
    try {
      return Long.parseLong(text);
    } catch (NumberFormatException e) {
      throw new InvalidFileFormat(tag +".notLong", text);
    }
  }
  
  /**
   * Returns specified element text as a <code>float<code>.
   * 
   * @param element
   *          parent element
   * 
   * @param tag
   *          element name
   * 
   * @return float value
   * 
   * @throws InvalidFileFormat
   */
  public static float getFloatElement(Element element, String tag) 
      throws InvalidFileFormat {
    String text = getTextElement(element, tag);
    try {
      return Float.parseFloat(text);
    } catch (NumberFormatException e) {
      throw new InvalidFileFormat(tag +".notNumber", text);
    }
  }
  
  /**
   * Returns specified element text as a <code>double<code>.
   * 
   * @param element
   *          parent element
   * 
   * @param tag
   *          element name
   * 
   * @return double value
   * 
   * @throws InvalidFileFormat
   */
  public static double getDoubleElement(Element element, String tag) 
      throws InvalidFileFormat {
    String text = getTextElement(element, tag);
    return getDouble(tag, text);
  }
  
  /**
   * Returns specified attribute as a <code>double<code>.
   * 
   * @param element
   *          element
   * 
   * @param name
   *          attribute name
   * 
   * @return double value
   * 
   * @throws InvalidFileFormat
   */
  public static double getDoubleAttribute(Element element, String name) 
      throws InvalidFileFormat {
    String text = element.getAttribute(name);
    return getDouble(name, text);
  }

  private static double getDouble(String tag, String text)
      throws InvalidFileFormat {
    try {
      return Double.parseDouble(text);
    } catch (NumberFormatException e) {
      throw new InvalidFileFormat(tag +".notNumber", text);
    }
  }
  
  /**
   * Returns specified element enumeration value.
   * 
   * @param element
   *          parent element
   * 
   * @param tag
   *          element name
   * 
   * @param enumType
   *          enumeration class
   * 
   * @return matching enumeration value
   * 
   * @throws InvalidFileFormat
   *           if element text is not a value of the enumeration
   */
  public static <E extends Enum<E>> E getEnumElement(Element element, String tag, 
      Class<E> enumType) 
          throws InvalidFileFormat {
    String text = getTextElement(element, tag);
    try {
      // IllegalArgumentException for unknown names; catching Exception also covers a null enum
      // type.
      return Enum.valueOf(enumType, text);
    } catch (Exception e) {
      // The match is case-sensitive against the constant name.
      throw new InvalidFileFormat(tag +".invalidEnumValue", text);
    }
  }
  
  /**
   * Returns specified element text.
   * 
   * @param element
   *          parent element
   * @param tag
   *          element name
   * @param optional
   *          if <code>false<code>, a check is performed to set 
   *          <code>notFound<code> and <code>notUnique<code> errors.
   *          
   * @return string value
   * 
   * @throws DOMException
   * @throws InvalidFileFormat 
   */
  public static String getTextElement(Element element, String tag, boolean optional) 
      throws DOMException, InvalidFileFormat {
    Element textElement = getElement(element, tag, optional);
    // An optional missing element gives an empty string, never null.
    return textElement == null ? "" : textElement.getTextContent();
  }
  
  /**
   * Returns specified element text. Element is mandatory. Any text allowed.
   * 
   * @param element
   *          parent element
   * @param tag
   *          element name
   *          
   * @return string value
   * 
   * @throws InvalidFileFormat 
   */
  public static String getTextElement(Element element, String tag) 
      throws InvalidFileFormat {
    return getTextElement(element, tag, false);
  }
  
  /**
   * Returns the unique child element with specified name.
   * 
   * @param element
   *          parent element
   * @param tag
   *          element name
   * @param optional
   *          element can be missing
   *          
   * @return child element, or <code>null<code> if optional and missing
   * 
   * @throws InvalidFileFormat 
   */
  public static Element getElement(Element element, String tag, 
      boolean optional) 
          throws InvalidFileFormat {
    // The tag is used as a regular expression, so tags with regex metacharacters match more than
    // their literal name.
    Iterator<Element> iterator = getElementIterator(element, tag);
    Element found;
    if (iterator.hasNext()) {
      found = iterator.next();
      // Uniqueness is checked on direct children only.
      if (iterator.hasNext()) {
        // more than one found, unexpected
        throw new InvalidFileFormat(tag +".notUnique");
      }
    } else {
      if (!optional) {
        // not found, unexpected
        throw new InvalidFileFormat(tag +".notFound");
      }
      found = null;
    }
    return found;
  }


  /**
   * Returns specified element text parsed as a date.
   * 
   * @param element
   *          parent element
   * @param tag
   *          element name
   * @param formatDate
   *          date format
   * @return parsed date
   * @throws InvalidFileFormat
   */
  public static Date getDataElement(final Element element, final String tag, final DateFormat formatDate) 
      throws InvalidFileFormat {
    try {
      // The element is mandatory, so getElement throws rather than returning null here.
      String dateStr = getElement(element, tag, false).getTextContent();
      // DateFormat may accept trailing text after a valid date, and it is not thread-safe when
      // shared.
      return formatDate.parse(dateStr);
    } catch (ParseException e) {
      throw new InvalidFileFormat(tag +".invalidDate");
    }
  }
}
