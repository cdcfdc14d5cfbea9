/*
 * Supplies an attachment's bytes as a stream, its MIME type and its file name; EmailHelper opens
 * and closes one stream per send.
 */
package org.lanbenex.pelvadex.email;

import java.io.IOException;
import java.io.InputStream;

public interface EmailAttachment {

	public InputStream getInputStream() throws IOException;

	public String getMimeType();

	public String getName();

}
