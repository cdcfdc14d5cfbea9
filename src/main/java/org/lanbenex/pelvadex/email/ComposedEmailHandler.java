/*
 * A list of handlers that is itself a handler: handle gives the same message to each element in
 * list order, and the first exception stops the rest.
 */
package org.lanbenex.pelvadex.email;

import java.util.ArrayList;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

public class ComposedEmailHandler extends ArrayList<EmailHandler> implements
		EmailHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void handle(MimeMessage message) throws MessagingException {
		for (EmailHandler handler : this) {
			handler.handle(message);
		}
	}

}
