/*
 * Holds a name and address pair for the EmailAddress interface, set once in the constructor and
 * returned as given.
 */
package org.lanbenex.pelvadex.email;

/**
 * Immutable address with an optional personal name.
 */
public class BasicEmailAddress implements EmailAddress {

	private final String name;
	private final String email;

	public BasicEmailAddress(String name, String email) {
		this.name = name;
		this.email = email;
	}

	@Override
	public String getEmail() {
		return email;
	}

	@Override
	public String getName() {
		return name;
	}

}
