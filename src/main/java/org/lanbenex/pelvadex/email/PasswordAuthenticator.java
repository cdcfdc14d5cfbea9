/*
 * Supplies stored credentials to a JavaMail session: each time it asks for authentication,
 * getPasswordAuthentication wraps the same user and password in a new PasswordAuthentication.
 */
package org.lanbenex.pelvadex.email;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Authenticator that always answers with the given user and password.
 */
public class PasswordAuthenticator extends Authenticator {

	private final String user;
	private final String password;

	public PasswordAuthenticator(String user, String password) {
		this.user = user;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}

}
