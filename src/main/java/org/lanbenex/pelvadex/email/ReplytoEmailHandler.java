/*
 * Handler that sets the message's Reply-To to a fixed set of addresses captured at construction,
 * from either a single address or a list.
 */
package org.lanbenex.pelvadex.email;

import java.util.List;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class ReplytoEmailHandler implements EmailHandler {

	private final Address[] addresses;

	public ReplytoEmailHandler(InternetAddress address) {
		this.addresses = new Address[1];
		this.addresses[0] = address;
	}

	/**
	 * Copies the list into an array here, so later changes to the list have no effect on the
	 * handler.
	 */
	public ReplytoEmailHandler(List<InternetAddress> addresses) {
		this.addresses = addresses.toArray(new InternetAddress[addresses.size()]);
	}

	@Override
	public void handle(MimeMessage message) throws MessagingException {
		// setReplyTo replaces any existing Reply-To rather than adding to it.
		message.setReplyTo(addresses);
	}

}
