/*
 * Lists the two positions, before or after a chosen word, where a new instance can be inserted,
 * and computes the order value for that position.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.List;

enum Place {

	BEFORE("before"), 
	AFTER("after");

	private String description;

	private Place(String description) {
		this.description = description;
	}

	public String description() {
		return description;
	}

	/**
	 * Keeps the values() order, so BEFORE is listed first in the dialog.
	 */
	public static String[] descriptions() {
		String[] descriptions = new String[Place.values().length];
		for (int index = 0; index < Place.values().length; index += 1) {
			descriptions[index] = values()[index].description;
		}
		return descriptions;
	}

	/**
	 * Returns null when no description matches.
	 */
	public static Place find(String description) {
		Place value = null;
		for (Place place : values()) {
			if (place.description.equals(description))
				value = place;
		}
		return value;
	}

	/**
	 * Takes the midpoint between the word's order and that of its list neighbour. Example: orders
	 * 3 and 5 with AFTER give 4; orders 1 and 3 with BEFORE give 2. AFTER at the last index adds
	 * 1, so 3 gives 4. BEFORE at index 0 halves, so 3 gives 1.5.
	 */
	public double getOrder(AbstractWord word, int index, List<AbstractWord> words) {
		double order = word.getOrder();
		if (this.equals(Place.AFTER)) {
			if (index < words.size() - 1) {
				AbstractWord next = words.get(index + 1);
				double nextOrder = next.getOrder();
				order = (order + nextOrder) / 2;
			} else {
				order = order + 1;
			}
		} else {
			if (index > 0) {
				AbstractWord prev = words.get(index - 1);
				double prevOrder = prev.getOrder();
				order = (order + prevOrder) / 2;
			} else {
				order = order / 2;
			}
		}
		return order;
	}

}
