/*
 * Builds a SQL fragment by appending to an initial string: add joins trimmed atoms with the
 * separator, a comma by default, and set appends raw text.
 */
package org.lanbenex.pelvadex.db;

public class Clause {

	private String current;
	private String separator;
	private boolean empty;

	public Clause(String init) {
		this(init, ",");
	}

	public Clause(String init, String separator) {
		current = init;
		this.separator = separator;
		empty = true;
	}

	/**
	 * Also marks the clause as non-empty, so the next add puts a separator first.
	 */
	public void set(String clause) {
		current += " " + clause;
		empty = false;
	}

	@Override
	public String toString() {
		return current;
	}

	public boolean isEmpty() {
		return empty;
	}

	public void setEmpty(boolean empty) {
		this.empty = empty;
	}

	/**
	 * Example: Clause("SELECT") followed by add("a") and add("b") gives "SELECT a , b ".
	 */
	public void add(String atom) {
		if (isEmpty()) {
			setEmpty(false);
		} else {
			current += separator;
		}
		current += " " + atom.trim() + " ";
	}

}
