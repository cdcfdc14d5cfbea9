/*
 * Settings that EmailHelper.getSession reads to build a mail session; when isEnabled is false, it
 * throws EmailDisabledException instead.
 */
package org.lanbenex.pelvadex.email;

public interface EmailConfiguration {

	public String getHost();

	public String getPort();

	public String getSender();

	public String getUsername();

	public String getPassword();
	
	public String getHelo();
	
	public boolean isEnabled();

}
