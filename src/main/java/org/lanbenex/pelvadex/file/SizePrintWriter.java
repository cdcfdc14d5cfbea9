package org.lanbenex.pelvadex.file;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * mantiene la corrispondenza della dimensione della writing all'interno dello
 * specifico stream.
 * 
 *
 */
public class SizePrintWriter implements AutoCloseable {
	
	private DataOutputStream dos;
	private PrintWriter pw;

	public SizePrintWriter(File file) throws FileNotFoundException {
		this(new FileOutputStream(file));
	}
	
	public SizePrintWriter(OutputStream os) {
		// The DataOutputStream sits below the UTF-8 encoder, so size counts encoded bytes, not
		// characters.
		dos = new DataOutputStream(os);
		OutputStreamWriter writer = new OutputStreamWriter(dos, StandardCharsets.UTF_8);
		pw = new PrintWriter(writer);
	}

	/**
	 * recupera il printWriter.
	 * 
	 * @return il PrintWriter
	 */
	public PrintWriter getPrintWriter() {
		return pw;
	}

	/**
	 * recupera la dimensione della scrittura, in bytes, da quando è stato
	 * costruito il DataOutputStream ovvero il relativo PrintWriter interno.
	 * 
	 * Effettua il flush del PrintWriter per allineare, a livello di buffer,
	 * il valore che verrà restituito all'effettiva dimensione gestita dal
	 * DataOutputStream.
	 * 
	 * @return i bytes scritti dal dataOutputStream.
	 */
	public int size() {
		// The flush is needed first, because text still held in the writer's buffers has not
		// reached the counter yet.
		pw.flush();
		// DataOutputStream.size stops at Integer.MAX_VALUE, so the count saturates there for very
		// large outputs.
		return dos.size();
	}

	/**
	 * chiude il print writer e lo stream sottostante.
	 */
	@Override
	public void close() throws IOException {
		pw.close();
		dos.close();
	}

}
