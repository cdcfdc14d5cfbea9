package org.lanbenex.pelvadex.pdf;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

class PdfCreatorTest {

	enum Kind implements FieldType {
		TEXT {
			public String getFormattedValue(Object value) {
				return value == null ? "-" : value.toString();
			}
		},
		MONEY {
			public String getFormattedValue(Object value) {
				return String.format(Locale.ROOT, "%.2f EUR", (Double) value);
			}
		}
	}

	record Field(FieldType getType) implements TypedField {
	}

	private static final Map<String, Field> TYPES = Map.of("cliente", new Field(Kind.TEXT), "importo", new Field(Kind.MONEY));

	@Test
	void templateIsFilledWithTheParams(@TempDir File dir) throws Exception {
		File pdf = new File(dir, "ricevuta.pdf");
		PdfCreator.processTemplate(getClass().getResource("ricevuta.xml"), pdf, TYPES,
				Map.of("cliente", "Mario Rossi", "importo", 12.5));

		PdfReader reader = new PdfReader(pdf.getPath());
		String text = new PdfTextExtractor(reader).getTextFromPage(1).replaceAll("\\s+", " ");
		reader.close();
		assertTrue(text.contains("Ricevuta per Mario Rossi"), text);
		assertTrue(text.contains("Importo: 12.50 EUR"), text);
		assertTrue(text.contains("pagato in contanti"), text);
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").contains("/Subtype/Image"));
	}

	@Test
	void aMissingImageStopsTheDocument(@TempDir File dir) throws Exception {
		File template = new File(dir, "t.xml");
		Files.writeString(template.toPath(), "<document><paragraph><image src=\"nothing\"/></paragraph></document>");
		assertThrows(InternalException.class,
				() -> PdfCreator.processTemplate(template.toURI().toURL(), new File(dir, "t.pdf"), TYPES, Map.of()));
	}

}
