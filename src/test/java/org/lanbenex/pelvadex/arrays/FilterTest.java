/*
 * Checks that Filter keeps the items its predicate accepts, in the source's iteration order, as a
 * list the caller may change.
 */
package org.lanbenex.pelvadex.arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class FilterTest {

	@Test
	void keepsMatchingItemsInOrderInANewList() {
		Filter<String> filter = new Filter<>(word -> word.startsWith("a"));
		// A TreeSet iterates sorted, so ant comes before axe.
		Set<String> words = new TreeSet<>(List.of("cab", "axe", "bay", "ant"));
		List<String> found = filter.filter(words);
		assertEquals(List.of("ant", "axe"), found);
		// the result is the caller's to sort or extend
		found.add(0, "zed");
		assertEquals(3, found.size());
		assertEquals(List.of(), filter.filter(List.of("b")));
	}
}
