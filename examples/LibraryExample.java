import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.lanbenex.pelvadex.arrays.Filter;
import org.lanbenex.pelvadex.csv.CsvReaderCloseable;
import org.lanbenex.pelvadex.csv.CsvWriter;
import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.structures.CountMap;
import org.lanbenex.pelvadex.structures.KeyRecord;
import org.lanbenex.pelvadex.structures.listmap.TreeListMapKey;
import org.lanbenex.pelvadex.structures.safe.SimpleSafeMap;
import org.lanbenex.pelvadex.tools.MathUtils;
import org.lanbenex.pelvadex.tools.batcher.MultipageBatcher;

/**
 * A few in-memory jobs of the org.lanbenex.pelvadex library, each printing what it returns.
 * Run from the project folder: mvn -B -q compile && java -cp target/classes examples/LibraryExample.java
 */
public class LibraryExample {

	/**
	 * The key is the lemma, so the list map and the safe map both file each word under its lemma.
	 */
	record Word(String lemma, String text) implements KeyRecord<String> {
		@Override
		public String getKey() {
			return lemma;
		}
	}

	public static void main(String[] args) throws Exception {
		// CSV: write rows, then read them back with ";" or "," found line by line
		StringWriter out = new StringWriter();
		CsvWriter writer = new CsvWriter();
		writer.setWriter(out);
		writer.writeRow(new String[] { "arma", "virumque, cano" });
		// Closed before out is printed, so anything the writer holds back is in out by then.
		writer.close();
		System.out.print("csv written: " + out);
		List<Word> words = new ArrayList<>();
		// try-with-resources closes the reader even if a row fails to parse.
		try (CsvReaderCloseable reader = new CsvReaderCloseable()) {
			reader.setReader(new StringReader("cano;cano\nvir;virum\nvir,viro\narma,arma\n"));
			while (reader.hasNext()) {
				String[] row = reader.getNextRow(true);
				// Every row must have at least two fields; a shorter one throws
				// ArrayIndexOutOfBoundsException here.
				words.add(new Word(row[0], row[1]));
			}
		}
		System.out.println("csv read:    " + words);

		// structures: a list map grouped by lemma, and a safe map that names what is missing
		TreeListMapKey<String, Word> byLemma = new TreeListMapKey<>();
		byLemma.addAll(words);
		System.out.println("by lemma:    " + byLemma.keySet() + " vir -> " + byLemma.get("vir"));
		SimpleSafeMap<String, Word> safe = new SimpleSafeMap<>("word");
		safe.addAll(words);
		try {
			// No row has the lemma troia, so this lookup ends in the catch below.
			safe.get("troia");
		} catch (DataNotFoundException exc) {
			System.out.println("safe map:    " + exc.getMessage() + " " + exc.getKey());
		}
		CountMap<String> counts = new CountMap<>();
		// Two of the four rows have the lemma vir, one has arma.
		words.forEach(word -> counts.increment(word.lemma()));
		System.out.println("counts:      " + counts.getCount("vir") + " vir, " + counts.getCount("arma") + " arma");

		// filter and pages
		List<Word> longWords = new Filter<Word>(word -> word.text().length() > 4).filter(words);
		// Only virum, at five letters, is longer than four; cano, viro and arma have four.
		System.out.println("filtered:    " + longWords);
		// Four words in pages of three.
		MultipageBatcher<Word> pages = new MultipageBatcher<>(words, 3);
		System.out.println("pages:       " + pages.size() + ", page 1 = " + pages.get(1));

		System.out.println("rounded:     " + MathUtils.round(2.675, 2));
	}
}
