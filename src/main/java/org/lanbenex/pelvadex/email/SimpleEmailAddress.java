/*
 * Builds a BasicEmailAddress from an email string alone, with null as the first constructor
 * argument.
 */
package org.lanbenex.pelvadex.email;

public class SimpleEmailAddress extends BasicEmailAddress {
	public SimpleEmailAddress(String email) {
		super(null, email);
	}
}
