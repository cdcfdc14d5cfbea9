package org.lanbenex.pelvadex.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Where labels land: the CUPS queue `dymo` of .ci/services writes PDFs into the folder given by
 * the system property pelvadex.pdf.out or the environment's PELVADEX_PDF_OUT; file prints are
 * PostScript files etichetta*.ps in the temporary folder.
 */
final class Labels {

	static final String QUEUE = "dymo";
	static final List<String> VALUES = List.of("IMEI: 356954068509023", "Apple iPhone 5S", "White 16GB A");
	private static final String ENV = System.getenv("PELVADEX_PDF_OUT");
	private static final File PDF_OUT = new File(
			System.getProperty("pelvadex.pdf.out", ENV == null ? "/var/spool/cups-pdf/out" : ENV));
	private static final File TMP = new File(System.getProperty("java.io.tmpdir"));
	private static final long TIMEOUT_MS = 60_000;

	private Labels() {
	}

	static Set<File> files(File dir, String prefix, String suffix) {
		File[] files = dir.listFiles((d, name) -> name.startsWith(prefix) && name.endsWith(suffix));
		return new HashSet<>(Arrays.asList(files == null ? new File[0] : files));
	}

	static Set<File> pdfs() {
		return files(PDF_OUT, "", ".pdf");
	}

	static Set<File> postScripts() {
		return files(TMP, "etichetta", ".ps");
	}

	/** Waits, at most a minute, for cups-pdf to finish a PDF not among those given, and gives its text. */
	static String awaitPdfText(Set<File> before) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		Exception last = null;
		while (System.currentTimeMillis() < end) {
			Set<File> added = pdfs();
			added.removeAll(before);
			for (File pdf : added) {
				try {
					PdfReader reader = new PdfReader(pdf.getPath());
					String text = new PdfTextExtractor(reader).getTextFromPage(1);
					reader.close();
					pdf.delete();
					return text;
				} catch (Exception e) {
					last = e; // still being written
				}
			}
			Thread.sleep(200);
		}
		throw new AssertionError("no label PDF in " + PDF_OUT + " after " + TIMEOUT_MS + " ms", last);
	}

	/** Checks the one PostScript label printed since the given list, and deletes it. */
	static void assertNewPostScript(Set<File> before) throws Exception {
		Set<File> added = postScripts();
		added.removeAll(before);
		assertEquals(1, added.size());
		File ps = added.iterator().next();
		String content = new String(Files.readAllBytes(ps.toPath()), StandardCharsets.ISO_8859_1);
		ps.delete();
		assertTrue(content.startsWith("%!PS") && content.contains("%%Page: 1 1"));
		for (String value : VALUES) {
			assertTrue(content.contains("<" + HexFormat.of().formatHex(value.getBytes(StandardCharsets.ISO_8859_1)) + ">"),
					value);
		}
	}

	/** The bars of an image's first row, 1 for black. */
	static String bars(Image image) {
		BufferedImage buffered = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		buffered.getGraphics().drawImage(image, 0, 0, null);
		StringBuilder bars = new StringBuilder();
		for (int x = 0; x < buffered.getWidth(); x++) {
			bars.append((buffered.getRGB(x, 0) & 0xffffff) == 0 ? '1' : '0');
		}
		return bars.toString();
	}

}
