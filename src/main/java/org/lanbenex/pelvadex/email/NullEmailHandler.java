/*
 * No-op handler, used when a send needs no changes to the message.
 */
package org.lanbenex.pelvadex.email;

import javax.mail.internet.MimeMessage;

public class NullEmailHandler implements EmailHandler {

	@Override
	public void handle(MimeMessage message) {
		// do nothing
	}

}
