package org.lanbenex.pelvadex.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DymoPrinterTest {

	@Test
	void printsALabelToTheQueue() throws Exception {
		Set<File> before = Labels.pdfs();
		new DymoPrinter(Labels.QUEUE).print("356954068509023", Labels.VALUES, false);
		String text = Labels.awaitPdfText(before);
		for (String value : Labels.VALUES) {
			assertTrue(text.contains(value), text);
		}
	}

	@Test
	void printsToAFileWhenAskedOrWithoutItsQueue() throws Exception {
		Set<File> before = Labels.postScripts();
		new DymoPrinter(Labels.QUEUE).print("356954068509023", Labels.VALUES, true);
		Labels.assertNewPostScript(before);
		new DymoPrinter("no-such-queue").print("356954068509023", Labels.VALUES, false);
		Labels.assertNewPostScript(before);
	}

	@Test
	void barcodeIsCode128() {
		// start C, the digits in pairs, code B for the odd last one, check character, stop
		String bars = Labels.bars(DymoPrinter.buildBarcodeImage("356954068509023"));
		assertEquals(134, bars.length());
		assertTrue(bars.startsWith("11010011100") && bars.endsWith("1100011101011"), bars);
	}

}
