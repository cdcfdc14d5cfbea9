/*
 * Hook that changes a message, for example its recipients or Reply-To, after EmailHelper fills it
 * and before it is sent.
 */
package org.lanbenex.pelvadex.email;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

public interface EmailHandler {
	public void handle(MimeMessage message) throws MessagingException;
}
