/*
 * Exercises the keyed collections of the structures package against one fixed set of Item records,
 * two of which share the key "b". Each test builds its own structure and feeds it ITEMS or a
 * variant. It then compares what get, iterable or keySet return with expected lists. The private
 * toList helper drains any Iterable into an ArrayList, so iteration order is part of each
 * assertion. The fixture is immutable and no structure is shared between tests, so the tests may
 * run in any order.
 */
package org.lanbenex.pelvadex.structures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.structures.builders.ArrayListBuilder;
import org.lanbenex.pelvadex.structures.classifier.BasicRecordClassifier;
import org.lanbenex.pelvadex.structures.listmap.DefaultListMapKey;
import org.lanbenex.pelvadex.structures.listmap.ListMapStore;
import org.lanbenex.pelvadex.structures.listmap.TreeListMapKey;
import org.lanbenex.pelvadex.structures.safe.BasicSafeMap;
import org.lanbenex.pelvadex.structures.safe.DefaultRecordMap;
import org.lanbenex.pelvadex.structures.safe.LabelMapError;
import org.lanbenex.pelvadex.structures.safe.SimpleSafeListMap;
import org.lanbenex.pelvadex.structures.safe.SimpleSafeMap;
import org.lanbenex.pelvadex.structures.setmap.DefaultSetMapKey;
import org.lanbenex.pelvadex.structures.setmap.TreeSetMapKey;

class StructuresTest {

	/**
	 * Keyed by its string and ordered only by n, so equals (both components) and compareTo (n
	 * alone) can disagree; the set-map test depends on that gap.
	 */
	record Item(String key, int n) implements KeyRecord<String>, Comparable<Item> {
		@Override
		public String getKey() {
			return key;
		}

		@Override
		public int compareTo(Item other) {
			// Only n is compared: Item("a", 2) and Item("y", 2) compare as equal, yet equals tells
			// them apart.
			return Integer.compare(n, other.n);
		}
	}

	private static final Item B1 = new Item("b", 1);
	private static final Item A2 = new Item("a", 2);
	private static final Item B3 = new Item("b", 3);
	/**
	 * Insertion order is B1, A2, B3, key order is A2, B1, B3, and B1 and B3 share a key, so
	 * replacing, grouping and sorting each give a visibly different result.
	 */
	private static final List<Item> ITEMS = List.of(B1, A2, B3);

	@Test
	void safeMapsThrowWithTheirLabel() throws Exception {
		// The label given here becomes the prefix of the not-found message, as the "item.notFound"
		// assertion below shows.
		SimpleSafeMap<String, Item> map = new SimpleSafeMap<>("item");
		map.addAll(ITEMS);
		// the later record with an equal key replaces the earlier one
		assertEquals(B3, map.get("b"));
		assertEquals(2, map.size());
		// A missing key throws instead of returning null, and the exception carries the key that
		// was asked for.
		DataNotFoundException exc = assertThrows(DataNotFoundException.class, () -> map.get("z"));
		assertEquals("item.notFound", exc.getMessage());
		assertEquals("z", exc.getKey());

		// The list variant keeps every record for a key, in insertion order, where the map above
		// replaced B1 with B3.
		SimpleSafeListMap<String, Item> lists = new SimpleSafeListMap<>("items");
		lists.addAll(ITEMS);
		assertEquals(List.of(B1, B3), lists.get("b"));
		assertEquals("items.notFound", assertThrows(DataNotFoundException.class, () -> lists.get("z")).getMessage());

		BasicSafeMap<String, Integer> basic = new BasicSafeMap<>(new LabelMapError("count"));
		basic.add("one", 1);
		assertEquals(1, basic.get("one"));
		assertEquals("null", assertThrows(DataNotFoundException.class, () -> basic.get(null)).getKey());
	}

	@Test
	void listMapsGroupAndFlatten() {
		DefaultListMapKey<String, Item> map = new DefaultListMapKey<>();
		map.addAll(ITEMS);
		assertEquals(List.of(B1, B3), map.get("b"));
		// A missing key gives null here, not an exception as in the labelled maps.
		assertNull(map.get("z"));
		// insertion order of the keys, then each list in order; empty lists are skipped
		map.put("e", new ArrayList<>());
		map.put("c", List.of(new Item("c", 4)));
		// Keys come in the order b, a, e, c: B1 and B3, then A2, nothing for e, then the new c
		// item.
		assertEquals(List.of(B1, B3, A2, new Item("c", 4)), toList(map.iterable()));

		TreeListMapKey<String, Item> tree = new TreeListMapKey<>();
		tree.addAll(ITEMS);
		// The tree variant sorts its keys, so A2 comes before B1 even though B1 was added first.
		assertEquals(List.of(A2, B1, B3), toList(tree.iterable()));
		// addAll of another list map appends to the lists already there; a null key is dropped
		tree.addAll(map);
		// tree already held B1, B3 under "b"; merging map appends its own B1, B3, so duplicates
		// are kept.
		assertEquals(List.of(B1, B3, B1, B3), tree.get("b"));
		// This overload takes the key from the given function, which here yields null.
		map.addAll(List.of(new Item(null, 9)), Item::getKey);
		assertFalse(map.contains(null));
	}

	/**
	 * Two Tags with the same key and text are equal as records, and that equality is what the set
	 * map uses to drop repeats.
	 */
	record Tag(String key, String text) implements KeyRecord<String> {
		@Override
		public String getKey() {
			return key;
		}
	}

	@Test
	void setMapsKeepDistinctValuesInInsertionOrder() {
		DefaultSetMapKey<String, Item> map = new DefaultSetMapKey<>();
		// B3 appears twice and the second one is dropped; first-seen order gives B3 before B1
		// under "b", and "b" before "a" overall.
		map.addAll(List.of(B3, A2, B1, B3));
		assertEquals(List.of(B3, B1), new ArrayList<>(map.get("b")));
		assertEquals(List.of(B3, B1, A2), toList(map.iterable()));
		// The explicit key files the item under "a" whatever its own key, so "a" grows from one
		// value to two.
		map.addAll("a", Set.of(new Item("x", 0)));
		assertEquals(2, map.get("a").size());
		// a record equal to A2 only by compareTo is a distinct value
		map.add(new Item("a", 2));
		map.addAll("a", Set.of(new Item("y", 2)));
		// Count: A2 and the x item make two; Item("a", 2) equals A2 as a record and adds nothing;
		// Item("y", 2) only compares equal to A2 and is kept, giving three.
		assertEquals(3, map.get("a").size());

		// values need not be Comparable
		DefaultSetMapKey<String, Tag> tags = new DefaultSetMapKey<>();
		tags.addAll(List.of(new Tag("k", "one"), new Tag("k", "two"), new Tag("k", "one")));
		// The repeated Tag("k", "one") is dropped and first-seen order is kept.
		assertEquals(List.of(new Tag("k", "one"), new Tag("k", "two")), new ArrayList<>(tags.get("k")));

		TreeSetMapKey<String, Item> tree = new TreeSetMapKey<>();
		tree.addAll(ITEMS);
		// Keys come back sorted even though "b" was added first.
		assertEquals(List.of("a", "b"), new ArrayList<>(tree.keySet()));
		assertEquals(List.of(A2, B1, B3), toList(tree.iterable()));
	}

	@Test
	void classifiersAndRecordMaps() {
		BasicRecordClassifier<Integer, String, List<String>> byLength =
				new BasicRecordClassifier<>(new ListMapStore<>(), String::length);
		byLength.addAll(List.of("aa", "b", "cc"));
		// Iterating the classifier gives the groups, not the strings: length 2 comes first because
		// "aa" was added first.
		assertEquals(List.of(List.of("aa", "cc"), List.of("b")), toList(byLength));
		assertTrue(byLength.contains(1));

		DefaultRecordMap<String, Item> records = new DefaultRecordMap<>();
		records.addAll(ITEMS);
		assertEquals(B3, records.get("b"));
		assertNull(records.get("z"));
		// A later equal key replaces the value, a missing key gives null, and keySet keeps
		// first-insertion order b, a.
		assertEquals(List.of("b", "a"), new ArrayList<>(records.keySet()));
	}

	@Test
	void helperBuildsMapsAndCollections() throws Exception {
		Map<String, Item> map = new HashMap<>();
		// Each record is keyed by getKey, so B3 overwrites B1.
		StructuresHelper.buildMap(map, ITEMS);
		assertEquals(B3, map.get("b"));

		Map<String, List<Item>> lists = new TreeMap<>();
		// ArrayListBuilder supplies a new list for each new key, and records are appended in input
		// order.
		StructuresHelper.buildCollectionsMap(lists, ITEMS, new ArrayListBuilder<>());
		assertEquals(Map.of("a", List.of(A2), "b", List.of(B1, B3)), lists);

		// null keys are left out of collections
		assertEquals(List.of(2, 3), StructuresHelper.buildList(ITEMS, i -> i.n() > 1 ? i.n() : null));
		// The mapped values are summed as a double: 1 + 2 + 3 = 6.0.
		assertEquals(6.0, StructuresHelper.getSum(ITEMS, Item::n));

		assertEquals(A2, StructuresHelper.findFirst(ITEMS, i -> i.getKey().equals("a")));
		// No match gives null rather than an exception.
		assertNull(StructuresHelper.findFirst(ITEMS, i -> false));

		Map<String, StringBuilder> builders = new HashMap<>();
		// When the key is absent an instance of the class is made and stored, so the second call
		// and get return that same instance.
		StringBuilder made = StructuresHelper.getOrCreate("k", builders, StringBuilder.class);
		assertSame(made, StructuresHelper.getOrCreate("k", builders, StringBuilder.class));
		assertSame(made, StructuresHelper.get("k", builders, StringBuilder.class));
	}

	@Test
	void countMapCounts() {
		CountMap<String> counts = new CountMap<>();
		counts.increment("a");
		counts.increment("a", 4);
		counts.increment("b");
		// increment without an amount adds one, so "a" ends at 1 + 4 = 5.
		assertEquals(5, counts.getCount("a"));
		// An unknown key counts as zero, and reading it does not add it to the map.
		assertEquals(0, counts.getCount("z"));
		assertFalse(counts.containsKey("z"));
		counts.reset("a");
		assertEquals(0, counts.getCount("a"));
	}

	@Test
	void iterators() {
		// consecutive items with an equal key form one sublist
		SublistIterator<String, Item> groups = new SublistIterator<>(List.of(B1, B3, A2, new Item("b", 5)));
		List<List<Item>> seen = new ArrayList<>();
		while (groups.hasNext()) {
			// next returns an iterator over one group; the method reference adapts it to Iterable
			// so toList can drain it.
			seen.add(toList(groups::next));
		}
		assertEquals(List.of(List.of(B1, B3), List.of(A2), List.of(new Item("b", 5))), seen);
		// Once the groups run out, next throws rather than returning an empty group.
		assertThrows(NoSuchElementException.class, groups::next);

		List<List<Integer>> nested = List.of(List.of(), List.of(1, 2), List.of(), List.of(3), List.of());
		// The lambda gives toList an Iterable over a new unfolded iterator; empty inner lists at
		// the start, middle and end are all skipped.
		Iterable<Integer> unfolded = () -> new UnfoldedIterator<>(nested.iterator());
		assertEquals(List.of(1, 2, 3), toList(unfolded));
		// A source holding only an empty list has nothing to give, so hasNext is false at once.
		assertFalse(new UnfoldedIterator<Integer>(List.<List<Integer>>of(List.of()).iterator()).hasNext());

		TappoIterator<String> tappo = new TappoIterator<>(List.of("x"), "end");
		// After the single element, next keeps returning the end marker, and hasNext stays true.
		assertEquals(List.of("x", "end", "end"), List.of(tappo.next(), tappo.next(), tappo.next()));
		assertTrue(tappo.hasNext());

		IteratorWrapper<Integer, String> lengths = new IteratorWrapper<>(List.of("a", "bcd").iterator(), String::length);
		// The lambda returns the same iterator every time, so this Iterable can be drained only
		// once.
		Iterable<Integer> wrapped = () -> lengths;
		assertEquals(List.of(1, 3), toList(wrapped));
		// ListWrapper compares equal to a plain list of the mapped values.
		assertEquals(List.of("A", "BCD"), new ListWrapper<>(Arrays.asList("a", "bcd"), String::toUpperCase));
	}

	/**
	 * Drains any Iterable, in order, into a new ArrayList so that iteration order can be checked
	 * with List equality.
	 */
	private static <T> List<T> toList(Iterable<T> iterable) {
		List<T> list = new ArrayList<>();
		Iterator<T> iterator = iterable.iterator();
		while (iterator.hasNext()) {
			list.add(iterator.next());
		}
		return list;
	}

}
