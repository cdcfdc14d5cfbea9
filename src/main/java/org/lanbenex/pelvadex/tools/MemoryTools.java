/*
 * Logs heap use after requesting garbage collection, as one tab-separated line: label, used, free,
 * total and max memory, each in units of 1000 bytes.
 */
package org.lanbenex.pelvadex.tools;

import java.util.logging.Logger;

public class MemoryTools {

	private MemoryTools() {
	}

	private static String getMessage(String label) {
		Runtime runtime = Runtime.getRuntime();
		// gc is only a request, so the figures still vary between calls.
		runtime.gc();
		long totalMemory = runtime.totalMemory();
		long freeMemory = runtime.freeMemory();
		long maxMemory = runtime.maxMemory();
		// etichetta, usata, libera, totale, massima (in KB)
		String message = label + "\t" +
		     (( totalMemory - freeMemory )/1000) + "\t" +
		     (freeMemory/1000) + "\t" +
		     (totalMemory/1000) + "\t" +
		     (maxMemory/1000);
		return message;
	}


	public static void logMemory(Logger logger, String label) {
		String message = getMessage(label);
		logger.info(message);
	}

}
