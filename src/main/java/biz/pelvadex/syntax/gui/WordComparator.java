/*
 * Orders words by ascending getOrder value and breaks ties with InstanceType's compareTo; orders
 * 1.0 and 2.0 put the first word first, while two words at 1.5 are ranked by instance type.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.InstanceType;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.Comparator;

class WordComparator implements Comparator<AbstractWord> {
	public WordComparator() {
	}

	@Override
	public int compare(AbstractWord o1, AbstractWord o2) {
		Double order1 = o1.getOrder();
		Double order2 = o2.getOrder();
		int value = order1.compareTo(order2);
		if (value == 0) {
			InstanceType type1 = o1.getInstanceType();
			InstanceType type2 = o2.getInstanceType();
			value = type1.compareTo(type2);
		}
		return value;
	}
}
