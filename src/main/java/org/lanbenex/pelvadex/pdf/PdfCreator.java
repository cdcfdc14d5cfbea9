/*
 * Fills an XML template into an A4 PDF file. It opens an iText document on a file stream,
 * registers one shared border event, parses the template with external DTD and schema access
 * disabled, and passes each paragraph element in turn to a ParagraphHandler. That handler reads
 * field types from typesMap and values from valuesMap and adds the finished paragraphs to the
 * document.
 */
package org.lanbenex.pelvadex.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.lanbenex.pelvadex.dom.DomHelper;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class PdfCreator {

   private PdfCreator() {
   }

   public static void processTemplate(URL templateUrl, File file, Map<String, ? extends TypedField> typesMap, Map<String, Object> valuesMap) throws ParserConfigurationException, IOException,
         SAXException, DocumentException {

      // The output stream outlives the document and is closed last by try-with-resources.
      try (OutputStream stream = new FileOutputStream(file)) {

         Document document = new Document();
         PdfWriter writer = PdfWriter.getInstance(document, stream);

         // One border event serves the whole document; each paragraph's attributes reset and
         // possibly re-enable it before the paragraph is added.
         ParagraphBorderEvent borderEvent = new ParagraphBorderEvent();
         borderEvent.setActive(true);

         // The event must be registered before open so that it sees every paragraph.
         writer.setPageEvent(borderEvent);
         // Page size and margins are set before open so that the first page uses them too.
         document.setPageSize(PageSize.A4);
         document.setMargins(40, 40, 40, 40);
         document.open();

         // The handler holds the open document and both maps for every paragraph of the template.
         ParagraphHandler paragraphHandler = new ParagraphHandler(document, typesMap, valuesMap);

         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         // Empty strings disallow every protocol for external DTDs and schemas, so the template
         // cannot pull in outside files.
         factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
         factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
         factory.setValidating(false);
         factory.setIgnoringElementContentWhitespace(true);

         DocumentBuilder builder = factory.newDocumentBuilder();

         try (InputStream inputStream = templateUrl.openStream()) {
            org.w3c.dom.Document domDocument = builder.parse(inputStream);

            Element docElement = domDocument.getDocumentElement();
            // Paragraph elements are handled in the order the iterator returns them, and each one
            // becomes one PDF paragraph.
            Iterator<Element> iterator = DomHelper.getElementIterator(docElement, "paragraph");
            while (iterator.hasNext()) {
               Element paragraph = iterator.next();
               paragraphHandler.handleParagraph(paragraph, borderEvent);
            }

            // Closing the document writes the PDF out while the file stream is still open; if an
            // exception is thrown first, the document is left unclosed.
            document.close();
         }
      }
   }
}
