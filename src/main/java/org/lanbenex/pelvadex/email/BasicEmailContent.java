/*
 * Immutable holder of a message's subject, body text and MIME text subtype; each getter returns
 * its constructor argument as it was given, and the subclasses fix the subtype.
 */
package org.lanbenex.pelvadex.email;

public class BasicEmailContent implements EmailContent {

	private final String subject;
	private final String text;
	private final String subtype;

	public BasicEmailContent(String subject, String text, String subtype) {
		this.subject = subject;
		this.text = text;
		this.subtype = subtype;
	}

	@Override
	public String getSubject() {
		return subject;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public String getSubtype() {
		return subtype;
	}

}
