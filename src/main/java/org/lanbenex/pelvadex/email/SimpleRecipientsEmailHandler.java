/*
 * Handler that adds a fixed set of recipients of one type, such as To, Cc or Bcc, to a message.
 * The addresses are fixed at construction from a single address, a list, or strings that are
 * parsed strictly.
 */
package org.lanbenex.pelvadex.email;

import java.util.List;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class SimpleRecipientsEmailHandler implements EmailHandler {

	private final Message.RecipientType type;
	private final Address[] addresses;

	public SimpleRecipientsEmailHandler(Message.RecipientType type, InternetAddress address) {
		this.type = type;
		this.addresses = new Address[1];
		this.addresses[0] = address;
	}

	/**
	 * Copies the list into an array here, so later changes to the list are not seen.
	 */
	public SimpleRecipientsEmailHandler(Message.RecipientType type, List<InternetAddress> addresses) {
		this.type = type;
		this.addresses = addresses.toArray(new InternetAddress[addresses.size()]);
	}

	/**
	 * Each string is parsed strictly, so a single malformed entry throws AddressException and the
	 * constructor fails.
	 */
	public SimpleRecipientsEmailHandler(Message.RecipientType type, String[] emailAddresses) throws AddressException {
		this.type = type;
		this.addresses = new InternetAddress[emailAddresses.length];
		for (int index = 0; index < emailAddresses.length; index++) {
			addresses[index] = new InternetAddress(emailAddresses[index], true); 
		}
	}

	@Override
	public void handle(MimeMessage message) throws MessagingException {
		// addRecipients adds to the recipients of this type already present; for example, the To
		// address set by EmailHelper.send stays, and these follow it.
		message.addRecipients(type, addresses);
	}

}
