/*
 * Thrown by EmailHelper.getSession when the configuration is disabled; its message is the key
 * email.disabled.
 */
package org.lanbenex.pelvadex.email;

public class EmailDisabledException extends Exception {
	private static final long serialVersionUID = 1L;

	public EmailDisabledException() {
		super("email.disabled");
	}
}
