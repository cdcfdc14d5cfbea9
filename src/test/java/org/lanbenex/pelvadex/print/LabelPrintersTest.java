package org.lanbenex.pelvadex.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Image;
import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/**
 * DymoPrinter and BrotherPrinter print the same label, each through its own class.
 */
class LabelPrintersTest {

	private interface Printer {
		void print(String barcode, List<String> values, boolean filePrint) throws Exception;
	}

	private static final List<Function<String, Printer>> PRINTERS = List.of(
			name -> new DymoPrinter(name)::print,
			name -> new BrotherPrinter(name)::print);

	@Test
	void printsALabelToTheQueue() throws Exception {
		for (Function<String, Printer> printer : PRINTERS) {
			Set<File> before = Labels.pdfs();
			printer.apply(Labels.QUEUE).print("356954068509023", Labels.VALUES, false);
			String text = Labels.awaitPdfText(before);
			for (String value : Labels.VALUES) {
				assertTrue(text.contains(value), text);
			}
		}
	}

	@Test
	void printsToAFileWhenAskedOrWithoutItsQueue() throws Exception {
		for (Function<String, Printer> printer : PRINTERS) {
			Set<File> before = Labels.postScripts();
			printer.apply(Labels.QUEUE).print("356954068509023", Labels.VALUES, true);
			Labels.assertNewPostScript(before);
			printer.apply("no-such-queue").print("356954068509023", Labels.VALUES, false);
			Labels.assertNewPostScript(before);
		}
	}

	@Test
	void barcodeIsCode128() {
		for (Image image : List.of(DymoPrinter.buildBarcodeImage("356954068509023"),
				BrotherPrinter.buildBarcodeImage("356954068509023"))) {
			// start C, the digits in pairs, code B for the odd last one, check character, stop
			String bars = Labels.bars(image);
			assertEquals(134, bars.length());
			assertTrue(bars.startsWith("11010011100") && bars.endsWith("1100011101011"), bars);
		}
	}

}
