/*
 * Describes one field error: the field, an optional rejected value that stays null with the
 * two-argument constructor, and a default message shown by toString.
 */
package org.lanbenex.pelvadex.tools;

public class Error<F> {

	private F field;
	
	private Object rejectedValue;
	
	private String defaultMessage;
	
	public Error(F field, String defaultMessage) {
		this.field = field;
		this.defaultMessage = defaultMessage;
	}

	public Error(F field, Object rejectedValue, String defaultMessage) {
		this(field, defaultMessage);
		this.rejectedValue = rejectedValue;
	}
	
	public String getDefaultMessage() {
		return defaultMessage;
	}
	
	public F getField() {
		return field;
	}

	public Object getRejectedValue() {
		return rejectedValue;
	}

	@Override
	public String toString() {
		// Calls field.toString, so field must be non-null here.
		return "Field error ' on '" + field.toString() + "': rejected value [" + rejectedValue + "]; " + getDefaultMessage();
	}

}
