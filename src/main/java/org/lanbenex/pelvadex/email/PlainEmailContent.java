/*
 * Content whose body is sent with the plain subtype, which gives text/plain.
 */
package org.lanbenex.pelvadex.email;

public class PlainEmailContent extends BasicEmailContent {

	public PlainEmailContent(String subject, String text) {
		super(subject, text, "plain");
	}

}
