/*
 * Checks the two batchers over the numbers 0 to 24: a single page holding the whole list, and
 * pages of ten walked forward and back with next and previous.
 */
package org.lanbenex.pelvadex.tools.batcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class BatcherTest {

	private static final List<Integer> NUMBERS = IntStream.range(0, 25).boxed().collect(Collectors.toList());

	@Test
	void monopageHasOnePageWithEverything() {
		MonopageBatcher<Integer> batcher = new MonopageBatcher<>(NUMBERS);
		assertEquals(1, batcher.size());
		assertSame(NUMBERS, batcher.get(0));
		// Any index gives back the same list instance.
		assertSame(NUMBERS, batcher.get(7));
	}

	@Test
	void multipageWalksPagesForwardAndBack() {
		MultipageBatcher<Integer> batcher = new MultipageBatcher<>(NUMBERS, 10);
		// 25 elements in pages of 10 make 3 pages, the last holding 5.
		assertEquals(3, batcher.size());
		assertFalse(batcher.hasPrevious());
		assertEquals(NUMBERS.subList(0, 10), batcher.next());
		assertEquals(NUMBERS.subList(10, 20), batcher.next());
		assertEquals(NUMBERS.subList(20, 25), batcher.next());
		assertFalse(batcher.hasNext());
		// Past the last page, next gives an empty list rather than throwing.
		assertEquals(List.of(), batcher.next());
		// the index stands past the page last returned, so previous gives that page again
		assertEquals(NUMBERS.subList(20, 25), batcher.previous());
		assertEquals(NUMBERS.subList(10, 20), batcher.previous());
		assertEquals(NUMBERS.subList(0, 10), batcher.previous());
		// Before the first page, previous also gives an empty list.
		assertEquals(List.of(), batcher.previous());

		// get(cursor) gives the page at the cursor
		assertEquals(NUMBERS.subList(0, 10), batcher.get(0));
		assertEquals(NUMBERS.subList(20, 25), batcher.get(2));
		assertEquals(List.of(), batcher.get(3));

		batcher.setElements(List.of(1));
		// setElements moves the index back to 0, so the new one-element list starts over with a
		// single page.
		assertEquals(0, batcher.getIndex());
		assertTrue(batcher.hasNext());
		assertEquals(1, batcher.size());
	}
}
