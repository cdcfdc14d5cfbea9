/*
 * Parses a plain-text phrase, one word per line, into a Phrase, looking up each word's dictionary
 * entry in the dictionary given at construction. Lines are read as UTF-8, and lines starting with
 * "#" are skipped without using up an order number. Every other line is split into fields, turned
 * into an ORIGINAL Word and appended to the phrase in file order. A parse error is tagged with the
 * physical line number and the offending line before being rethrown.
 */
package biz.pelvadex.syntax.services.text;

import biz.pelvadex.syntax.model.InstanceType;
import biz.pelvadex.syntax.model.LexemaType;
import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.word.Word;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class TextLoader {

	private Dictionary dictionary;

	public TextLoader(Dictionary dictionary) {
		this.dictionary = dictionary;
	}

	public Phrase load(File file) throws IOException, InvalidFileFormat {
		FileInputStream stream = new FileInputStream(file);
		Phrase phrase;
		try {
			phrase = load(stream);
		} finally {
			// Closes the file even when parsing throws.
			stream.close();
		}
		return phrase;
	}

	public Phrase load(InputStream stream) throws IOException, InvalidFileFormat {
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));

		Phrase phrase = new Phrase();

		float order = 0;
		int lineNumber = 0;
		String line = "";
		try {
			while ((line = reader.readLine()) != null) {
				++lineNumber;
				if (line.startsWith("#")) {
					continue; // comment line
				}
				++order;
				Word word = parseLine(line, order);
				phrase.addWord(word);
			}
		} catch (InvalidFileFormat exc) {
			exc.setLineNumber(lineNumber);
			exc.setValue(line);
			throw exc;
		} finally {
			reader.close();
		}
		return phrase;
	}

	private Word parseLine(String line, float order) throws InvalidFileFormat {
		// Each single space separates a field, so two spaces in a row yield an empty field.
		String[] split = line.split(" ");

		// Eight fields are needed (indices 0 to 7); fields beyond the eighth are ignored.
		if (split.length <= 7) {
			throw new InvalidFileFormat("line.too.short");
		}
		LexemaType type = getLexemaType(split[0].trim());
		String text = split[1].trim();
		String proposition = split[2].trim();
		String position = split[3].trim();
		String unit = split[4].trim();
		String number = split[5].trim();
		int punctuation;
		try {
			punctuation = Integer.parseInt(split[6].trim());
		} catch (NumberFormatException e) {
			throw new InvalidFileFormat("punctuation.notinteger");
		}
		String spurious = split[7].trim();

		DictionaryEntry entry = type.getDictionaryEntry(text, dictionary);
		// Words read from text always get an empty comment.
		return new Word(InstanceType.ORIGINAL, type, text, proposition, position, unit, number, punctuation, spurious,
				order, "", entry);
	}

	private static LexemaType getLexemaType(String value) throws InvalidFileFormat {
		try {
			return LexemaType.valueOf(value.toUpperCase());
		} catch (Exception exc) {
			throw new InvalidFileFormat("invalid.lexema.type", value);
		}
	}

}
