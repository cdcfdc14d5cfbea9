package org.lanbenex.pelvadex.dom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.lanbenex.pelvadex.file.InvalidFileFormat;
import org.w3c.dom.Element;

class DomHelperTest {

	enum Kind { NOUN, VERB }

	private static final String XML = "<book xmlns:x='urn:x' id='7' price='2.5' bad='z'>"
			+ "<title>Iliad</title><pages>320</pages><weight>1.5</weight><isbn>9780140275360</isbn>"
			+ "<kind>VERB</kind><printed>2001-02-03</printed>"
			+ "<!-- comment --><x:word n='1'>arma</x:word> <word n='2'>virumque</word><words>cano</words>"
			+ "<twin/><twin/></book>";

	@Test
	void readersGiveTypedValues() throws Exception {
		Element book = DomHelper.getDocumentElement(XML);
		assertEquals(7, DomHelper.getIntegerAttribute(book, "id"));
		assertEquals(2.5, DomHelper.getDoubleAttribute(book, "price"));
		assertEquals("Iliad", DomHelper.getTextElement(book, "title"));
		assertEquals(320, DomHelper.getIntegerElement(book, "pages"));
		assertEquals(1.5f, DomHelper.getFloatElement(book, "weight"));
		assertEquals(1.5, DomHelper.getDoubleElement(book, "weight"));
		assertEquals(9780140275360L, DomHelper.getLongElement(book, "isbn"));
		assertEquals(Kind.VERB, DomHelper.getEnumElement(book, "kind", Kind.class));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals(format.parse("2001-02-03"), DomHelper.getDataElement(book, "printed", format));
		// an optional element may be missing
		assertEquals("", DomHelper.getTextElement(book, "subtitle", true));
		assertNull(DomHelper.getElement(book, "subtitle", true));
		// the text is taken as it stands, whatever the platform charset or the declared encoding
		assertEquals("perch\u00e9", DomHelper.getDocumentElement("<a>perch\u00e9</a>").getTextContent());
		assertEquals("perch\u00e9", DomHelper.getDocumentElement(
				"<?xml version='1.0' encoding='ISO-8859-1'?><a>perch\u00e9</a>").getTextContent());
	}

	@Test
	void badContentThrowsWithTheKeyOfItsTag() throws Exception {
		Element book = DomHelper.getDocumentElement(XML);
		assertKey("subtitle.notFound", () -> DomHelper.getTextElement(book, "subtitle"));
		assertKey("twin.notUnique", () -> DomHelper.getElement(book, "twin", true));
		assertKey("title.notInteger", () -> DomHelper.getIntegerElement(book, "title"));
		assertKey("bad.notInteger", () -> DomHelper.getIntegerAttribute(book, "bad"));
		assertKey("title.notLong", () -> DomHelper.getLongElement(book, "title"));
		assertKey("title.notNumber", () -> DomHelper.getFloatElement(book, "title"));
		assertKey("bad.notNumber", () -> DomHelper.getDoubleAttribute(book, "bad"));
		assertKey("title.invalidEnumValue", () -> DomHelper.getEnumElement(book, "title", Kind.class));
		assertKey("title.invalidDate",
				() -> DomHelper.getDataElement(book, "title", new SimpleDateFormat("yyyy-MM-dd")));
	}

	@Test
	void iteratorMatchesChildNamesByPatternAndNamespace() throws Exception {
		Element book = DomHelper.getDocumentElement(XML);
		// a pattern without prefix matches the local name of every child, the whole name only
		List<String> words = new ArrayList<>();
		Iterator<Element> iterator = new DomIterator(book, "word");
		iterator.forEachRemaining(element -> words.add(element.getTextContent()));
		assertEquals(List.of("arma", "virumque"), words);
		assertEquals(1, DomHelper.getElements(book, "x:word").size());
		assertEquals(3, DomHelper.getElements(book, "word.*").size());

		// creators turn elements into objects, fillers hand each child to a bean
		ElementCreator<Integer> number = element -> Integer.valueOf(element.getAttribute("n"));
		assertEquals(List.of(1, 2), DomHelper.getElementList(book, "word", number));
		Iterator<Integer> numbers = DomHelper.getElementIterator(book, "word", number);
		assertEquals(1, numbers.next());
		Map<String, String> bean = new TreeMap<>();
		ElementFiller<Map<String, String>> filler = (map, child) -> map.put(child.getNodeName(), child.getTextContent());
		DomHelper.fill(bean, DomHelper.getDocumentElement("<a><b>1</b><c>2<d>3</d></c></a>"), filler);
		assertEquals(Map.of("b", "1", "c", "23"), bean);
	}

	private static void assertKey(String key, Executable call) {
		assertEquals(key, assertThrows(InvalidFileFormat.class, call).getMessage());
	}
}
