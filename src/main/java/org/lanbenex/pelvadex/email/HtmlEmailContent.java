/*
 * Content whose body is sent with the html subtype, which gives text/html.
 */
package org.lanbenex.pelvadex.email;

public class HtmlEmailContent extends BasicEmailContent {

	public HtmlEmailContent(String subject, String text) {
		super(subject, text, "html");
	}

}
