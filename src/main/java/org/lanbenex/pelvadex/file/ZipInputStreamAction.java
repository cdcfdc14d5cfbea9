package org.lanbenex.pelvadex.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/**
 * si preoccupa di gestire una action nel caso di lettura delle entry di un
 * file zip.
 * 
 * @see FileSystemTools#unzip(java.io.File, ZipInputStreamAction)
 * 
 *
 */
public interface ZipInputStreamAction {
	
	/**
	 * esegue l'azione desiderata sulla qualità di agire dello specifico InputStream
	 * corrente.
	 * 
	 * @param input  l'InputStream della entry su cui effettuare le operazioni
	 * @param zipEntry l'elemento di entrata dello zip
	 * @throws IOException  eccezione sollevabile in caso di problemi di I/O ovvero di SF
	 * @return  long la dimensione dell'azione compiuta
	 */
	public long execute(InputStream input, ZipEntry zipEntry) throws IOException;

}
