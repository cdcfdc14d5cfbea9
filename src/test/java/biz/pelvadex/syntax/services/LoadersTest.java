/*
 * Tests the categories, inheritance and dictionary loaders and the phrase text loader, first on
 * the shipped files through ShippedData and then on small bodies written to temporary files. Each
 * refusal is checked through the InvalidFileFormat it raises: its message key and its 1-based line
 * number, where comment lines count toward the line but not toward the word order. Helpers write
 * the body, run the loader and compare key and line, so each case fits in one call. The dictionary
 * and text tests take the categories or dictionary already loaded from the shipped files, because
 * codes and words are checked against them.
 */
package biz.pelvadex.syntax.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.pelvadex.syntax.model.InheritanceMap;
import biz.pelvadex.syntax.model.InstanceType;
import biz.pelvadex.syntax.model.LexemaType;
import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.Versionable;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.PropertyType;
import biz.pelvadex.syntax.model.properties.PropertyValue;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.Word;
import biz.pelvadex.syntax.services.dictionary.CategoriesLoader;
import biz.pelvadex.syntax.services.dictionary.DictionaryLoader;
import biz.pelvadex.syntax.services.dictionary.InheritanceLoader;
import biz.pelvadex.syntax.services.text.TextLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lanbenex.pelvadex.file.InvalidFileFormat;

/**
 * The four data loaders and the phrase text loader: the shipped files, and the errors a bad file
 * gives (the message key and the 1-based line that Preferences and File > open text show).
 */
class LoadersTest {

    @TempDir
    Path dir;

    /**
     * Each call makes a new file in the JUnit temporary directory, so cases in one test never read
     * each other's body; the text is written as UTF-8 so keys such as "puellā" keep their letters.
     */
    private File write(String body) throws Exception {
        Path file = Files.createTempFile(dir, "data", ".txt");
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
        return file.toFile();
    }

    /**
     * Passing the body as the assertion message names the failing case when one of several calls
     * on the same loader breaks; both the key and the line must match.
     */
    private <T extends Versionable> void fails(AbstractLoader<T> loader, T node, String body, String key,
            int line) throws Exception {
        File file = write(body);
        InvalidFileFormat exc = assertThrows(InvalidFileFormat.class, () -> loader.load(node, file), body);
        assertEquals(key, exc.getMessage(), body);
        assertEquals(line, exc.getLineNumber(), body);
    }

    /**
     * Only the line is checked here; the exception is returned so the caller can compare its
     * message, which differs between cases.
     */
    private InvalidFileFormat textFails(Dictionary dictionary, String body, int line) throws Exception {
        File file = write(body);
        InvalidFileFormat exc = assertThrows(InvalidFileFormat.class,
                () -> new TextLoader(dictionary).load(file), body);
        assertEquals(line, exc.getLineNumber(), body);
        return exc;
    }

    /**
     * Reduces category values to their plain text so a whole category can be compared with one
     * list.
     */
    private static List<String> texts(Iterable<? extends PropertyValue> values) {
        List<String> texts = new ArrayList<>();
        values.forEach(value -> texts.add(value.getValue()));
        return texts;
    }

    @Test
    void shippedFilesLoadIntoCategoriesInheritanceDictionaryAndPhrase() throws Exception {
        ShippedData data = new ShippedData();

        // one category per type, in file order; "+" marks PRON connectable and is not kept in the text
        assertEquals("cat-1.0", data.categories.getVersion());
        // The key set follows the PropertyType declaration order, so there is exactly one entry
        // per type and none beyond.
        assertEquals(Arrays.asList(PropertyType.values()), new ArrayList<>(data.categories.keySet()));
        List<PropertyValue> pspeech = data.categories.get(PropertyType.PSPEECH);
        assertEquals(List.of("N", "PRON", "V", "ADJ", "PREP", "CONJ", "ADV", "NOM"), texts(pspeech));
        assertTrue(pspeech.get(1).isConnectable());
        assertFalse(pspeech.get(0).isConnectable());

        assertEquals("inh-1.0", data.inheritance.getVersion());
        assertEquals(Map.of("NOM", List.of("N", "PRON", "ADJ")), data.inheritance);

        // codes are 1-based indexes into the category lines, 0 leaves the type unset
        assertEquals("dict-1.0", data.dictionary.getVersion());
        // Unset codes leave no trace in the description, which lists only the types that have a
        // value.
        assertEquals("V, pl, ind, act, pres, PERSON_3",
                data.dictionary.getDictionaryEntry("vident").getDescriptions());
        assertEquals("PREP", data.dictionary.getDictionaryEntry("in").getDescriptions());
        // a key on two lines keeps the first id and gathers both readings; the second key has its own entry
        DictionaryEntry puella = data.dictionary.getDictionaryEntry("puella");
        assertEquals(1, puella.getId());
        assertEquals(List.of("N, f, sg, nom, PERSON_3", "N, f, sg, abl, PERSON_3"),
                puella.getPartOfSpeech().stream().map(PropertiesMap::toString).toList());
        assertEquals(3, data.dictionary.getDictionaryEntry("puellā").getId());
        // the form mode of a supplied word offers every key of the same lemma
        assertEquals(List.of("puella", "puellam", "puellā"),
                data.dictionary.getEntries("puella").stream().map(entry -> entry.getKey()).toList());

        // The phrase is read against the dictionary loaded above, since every WORD line needs an
        // entry for its text.
        Phrase phrase = data.phrase();
        List<AbstractWord> words = phrase.getChildren();
        assertEquals(10, words.size());
        Word eam = (Word) words.get(8);
        assertEquals("eam", eam.getText());
        // Order is the word's 1-based place among the text lines, so the ninth word, at index 8,
        // has order 9.
        assertEquals(9, eam.getOrder());
        assertEquals("2", eam.getProposition());
        assertEquals("p1.l2.w1", eam.getPosition());
        assertEquals(InstanceType.ORIGINAL, eam.getInstanceType());
        assertEquals(LexemaType.WORD, eam.getLexemaType());
        assertEquals("is", eam.getLemma());
        assertTrue(eam.isConnectable());
        assertFalse(((Word) words.get(0)).isConnectable() || ((Word) words.get(7)).isConnectable());
        assertEquals(3, words.get(9).getPunctuation());
    }

    @Test
    void categoriesAndInheritanceRefuseBlankLinesUnknownTypesAndLoneParents() throws Exception {
        // The empty second line is read as a type with an empty name and refused like any unknown
        // type.
        fails(new CategoriesLoader(), new CategoriesMap(), "pspeech,N,V\n\ngender,m", "property.unknown", 2);
        fails(new CategoriesLoader(), new CategoriesMap(), "# VERSION 2\ncolour,red", "property.unknown", 2);
        fails(new InheritanceLoader(), new InheritanceMap(), "NOM,N\n\n", "line.too.short", 2);
        fails(new InheritanceLoader(), new InheritanceMap(), "NOM", "line.too.short", 1);

        // the last VERSION comment wins; other comments are skipped
        InheritanceMap inheritance = new InheritanceMap();
        // Spaces around the names are trimmed, so " N " and "PRON" are stored as "N" and "PRON".
        new InheritanceLoader().load(inheritance, write("# VERSION a\n# note\nNOM, N ,PRON\n# VERSION b"));
        assertEquals("b", inheritance.getVersion());
        assertEquals(Map.of("NOM", List.of("N", "PRON")), inheritance);
    }

    @Test
    void dictionaryRefusesBadCountsCodesAndIds() throws Exception {
        CategoriesMap categories = new ShippedData().categories;
        // A line that loads: an id, three texts and then the eight codes, one per category.
        String good = "1 rosa rosam rosam 1 2 1 4 0 0 0 3\n";
        // blank line: too few fields
        fails(new DictionaryLoader(categories), new Dictionary(), good + "\n", "invalid.fields.number", 2);
        // indented line: the fields shift and a text lands on a code
        fails(new DictionaryLoader(categories), new Dictionary(), " " + good, "invalid.field.value", 1);
        // a code past the end of its category
        fails(new DictionaryLoader(categories), new Dictionary(), "1 rosa rosam rosam 1 4 1 4 0 0 0 3",
                "invalid.field.value", 1);
        // eight codes need eight categories
        CategoriesMap seven = new CategoriesMap();
        seven.putAll(categories);
        seven.remove(PropertyType.PERSON);
        fails(new DictionaryLoader(seven), new Dictionary(), good, "invalid.category.number", 1);

        File badId = write("# ok\nx rosa rosam rosam 1 2 1 4 0 0 0 3");
        InvalidFileFormat exc = assertThrows(InvalidFileFormat.class,
                () -> new DictionaryLoader(categories).load(new Dictionary(), badId));
        assertInstanceOf(NumberFormatException.class, exc.getCause());
        assertEquals(2, exc.getLineNumber());
    }

    @Test
    void textLoaderRefusesBadLinesAndUnknownWords() throws Exception {
        Dictionary dictionary = new ShippedData().dictionary;
        String good = "WORD rosam 1 p1.l1.w1 1 1 0 0\n";
        assertEquals("line.too.short", textFails(dictionary, good + "\n" + good, 2).getMessage());
        // The leading space is not trimmed, so the indented line fails on its lexema type rather
        // than being read as the good line.
        assertEquals("invalid.lexema.type", textFails(dictionary, "# c\n " + good, 2).getMessage());
        assertEquals("invalid.lexema.type", textFails(dictionary, "NOUN rosam 1 p 1 1 0 0", 1).getMessage());
        // The seventh field must be an integer; a "." there is refused.
        assertEquals("punctuation.notinteger", textFails(dictionary, "WORD rosam 1 p 1 1 . 0", 1).getMessage());
        // a word the dictionary lacks stops the load with the message File > open text shows
        File unknown = write(good + "WORD rex 1 p 1 2 0 0");
        // The unknown word is caught as a RuntimeException with its text in angle brackets, after
        // the good first line has loaded.
        RuntimeException exc = assertThrows(RuntimeException.class, () -> new TextLoader(dictionary).load(unknown));
        assertEquals("no dictionary values for <rex>", exc.getMessage());

        // comments do not count in the word order; a LABEL needs no dictionary entry
        Phrase phrase = new TextLoader(dictionary).load(write("# head\n" + good + "LABEL §2 1 p 1 2 0 0"));
        List<AbstractWord> words = phrase.getChildren();
        assertEquals(List.of(1.0, 2.0), words.stream().map(AbstractWord::getOrder).toList());
        assertEquals("§2", words.get(1).getLemma());
        // A LABEL gets a reading whose PSPEECH is "label" even though no dictionary entry exists
        // for it.
        assertEquals("label", ShippedData.reading(words.get(1)).get(PropertyType.PSPEECH).getValue());
    }
}
