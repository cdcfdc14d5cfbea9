package org.lanbenex.pelvadex.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/**
 * determina l'implementazione del caso di scrittura all'interno di una directory
 * a partire dai dati recuperati dal file zipped.
 * 
 *
 */
class FolderWriterAction implements ZipInputStreamAction {
	
	private File folder;

	/**
	 * crea l'action da applicare a directory passata come parametro.
	 * 
	 * @param folder	la directory di scrittura delle entry dello zip
	 */
	public FolderWriterAction(File folder) {
		this.folder = folder;
	}

	/* (non-Javadoc)
	 * @see org.lanbenex.pelvadex.file.ZipInputStreamAction#execute(java.io.InputStream, java.util.zip.ZipEntry)
	 */
	@Override
	public long execute(InputStream input, ZipEntry zipEntry) throws IOException {
		long size = 0;
		int BUFFER_CAPACITY = 2048;
		byte[] buffer = new byte[BUFFER_CAPACITY];
		int c;
		File of = new File(this.folder, zipEntry.getName());
		// impedisce che una entry venga scritta al di fuori della directory di destinazione
		String folderPath = this.folder.getCanonicalPath() + File.separator;
		if (!of.getCanonicalPath().startsWith(folderPath)) {
			throw new IOException("entry outside target folder: " + zipEntry.getName());
		}
		// A directory entry only makes its folder; entry names may also hold the subfolders that
		// zip writes, which are made here.
		if (zipEntry.isDirectory()) {
			of.mkdirs();
			return size;
		}
		of.getParentFile().mkdirs();
		try (
			FileOutputStream fos = new FileOutputStream(of);
			BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);
				) {
			while ((c = input.read(buffer, 0, buffer.length)) != -1) {
				// The count covers the uncompressed bytes actually read, not the size recorded in
				// the entry.
				size += c;
				bos.write(buffer, 0, c);
			}
		}
		return size;
	}

}
