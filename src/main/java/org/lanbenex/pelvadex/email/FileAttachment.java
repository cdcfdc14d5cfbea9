/*
 * Attachment read from a file on disk, with a MIME type given by the caller and a name that
 * defaults to the file's own name.
 */
package org.lanbenex.pelvadex.email;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileAttachment implements EmailAttachment {

	private final File file;
	private final String mimeType;
	private final String name;

	/**
	 * Uses file.getName(), the last path segment, as the attachment name.
	 */
	public FileAttachment(File file, String mimeType) {
		this(file, mimeType, file.getName());
	}

	public FileAttachment(File file, String mimeType, String name) {
		this.file = file;
		this.mimeType = mimeType;
		this.name = name;
	}

	@Override
	public InputStream getInputStream() throws FileNotFoundException {
		return new FileInputStream(file);
	}

	@Override
	public String getMimeType() {
		return mimeType;
	}

	@Override
	public String getName() {
		return name;
	}

}
