/*
 * Subject, body text and the text subtype, such as plain or html, that EmailHelper passes to
 * MimeMessage.setText.
 */
package org.lanbenex.pelvadex.email;

public interface EmailContent {

	public String getSubject();

	public String getText();

	public String getSubtype();

}
