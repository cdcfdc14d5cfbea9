/*
 * Contract for a mailbox address and a display name, which EmailHelper skips when it is null or
 * empty.
 */
package org.lanbenex.pelvadex.email;

public interface EmailAddress {

	public String getEmail();

	public String getName();

}
