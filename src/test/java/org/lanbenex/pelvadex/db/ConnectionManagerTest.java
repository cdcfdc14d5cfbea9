/*
 * Exercises ConnectionManager on the test database: before each test cm_group and cm_item are
 * recreated with items 2 and 4 in group a and item 3 in group b, the group column referencing
 * cm_group. One manager, opened before all tests and closed after them, is shared, so each test
 * must end in autocommit with no transaction open. Rows are written through QueryTemplate
 * placeholders, read through RecordCreator instances into lists, sets, maps and classifiers, and
 * grouped into transactions, and failures surface as distinct exception kinds.
 */
package org.lanbenex.pelvadex.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lanbenex.pelvadex.calendar.CalendarTools;
import org.lanbenex.pelvadex.calendar.Month;
import org.lanbenex.pelvadex.structures.KeyRecord;
import org.lanbenex.pelvadex.structures.classifier.BasicRecordClassifier;
import org.lanbenex.pelvadex.structures.listmap.ListMapStore;
import org.lanbenex.pelvadex.structures.safe.DefaultSafeMap;
import org.lanbenex.pelvadex.structures.safe.LabelMapError;
import org.lanbenex.pelvadex.structures.safe.SafeMap;

class ConnectionManagerTest {

	/**
	 * Keyed by group, not code, so maps built on the key hold one item per group.
	 */
	record Item(int code, String grp, String label) implements KeyRecord<String> {
		@Override
		public String getKey() {
			return grp;
		}
	}

	/**
	 * label is char(8) and comes back padded with spaces, hence the trim.
	 */
	private static final RecordCreator<Item> ITEM = rs -> new Item(rs.getInt("code"), rs.getString("grp"),
			rs.getString("label").trim());

	private static ConnectionManager cm;

	@BeforeAll
	static void connect() {
		cm = TestDb.connect();
	}

	@AfterAll
	static void close() {
		cm.close();
	}

	@BeforeEach
	void tables() {
		// Drops the child table first because cm_item references cm_group.
		cm.execute(List.of("DROP TABLE IF EXISTS cm_item", "DROP TABLE IF EXISTS cm_group",
				"CREATE TABLE cm_group (grp varchar(5) PRIMARY KEY)",
				"CREATE TABLE cm_item (code int PRIMARY KEY, grp varchar(5) REFERENCES cm_group, label char(8),"
						+ " price float8, active boolean, anno int, mese int, mese_str varchar(7), created timestamp)",
				"INSERT INTO cm_group VALUES ('a'), ('b'), ('c')",
				"INSERT INTO cm_item (code, grp, label, anno, mese, mese_str) VALUES"
						+ " (2, 'a', 'two', 2024, 3, '2024-03'), (3, 'b', 'three', 2023, 12, '2023-12'),"
						+ " (4, 'a', 'four', 2024, 1, '2024-01')"));
	}

	@Test
	void templatesWriteAndRecordCreatorsRead() throws Exception {
		Date created = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-03-01 10:30");
		// The placeholders take an int, text with an apostrophe, a double, a boolean and a Date.
		QueryTemplate insert = new QueryTemplate(
				"INSERT INTO cm_item (code, grp, label, price, active, created) VALUES (:code, :grp, :label, :price, :on, :created)");
		insert.replace(":code", 1);
		insert.replace(":grp", "b");
		insert.replace(":label", "O'Hara");
		insert.replace(":price", 2.5);
		insert.replace(":on", true);
		insert.replace(":created", created);
		cm.executeInsert(insert);

		QueryTemplate select = new QueryTemplate("SELECT * FROM cm_item WHERE code IN (:codes) ORDER BY code");
		select.replace(":codes", List.of(1, 3));
		// getStrings keeps the char(8) padding; TrimStringCreator in the next line removes it.
		assertEquals(List.of("O'Hara  ", "three   "), cm.getStrings(select, "label"));
		assertEquals(List.of("O'Hara", "three"), cm.getRecords(select, new TrimStringCreator("label")));
		// a NULL label is no string, and the other rows are still read
		cm.execute("UPDATE cm_item SET label = NULL WHERE code = 2");
		assertEquals(List.of("O'Hara", "three"),
				cm.getRecords("SELECT label FROM cm_item WHERE code < 4 ORDER BY code", new TrimStringCreator("label")));
		// Columns come back in the order given, so index 1 is the NULL label, kept as null.
		assertNull(cm.getRecords("SELECT label, grp FROM cm_item WHERE code = 2",
				new ArrayStringCreator("grp", "label")).get(0)[1]);
		// With the extra argument 1 only the first of the two selected rows comes back.
		assertEquals(List.of(1), cm.getRecords(select, new IntegerCreator(), 1));
		// Groups a and b appear twice each in the rows; the set keeps one of each.
		assertEquals(List.of("a", "b"), new ArrayList<>(cm.getSet(
				new QueryTemplate("SELECT grp FROM cm_item ORDER BY grp"), new StringCreator("grp"))));

		QueryTemplate one = new QueryTemplate("SELECT created FROM cm_item WHERE code = :code");
		one.replace(":code", 1);
		// The Date written through the template reads back equal; item labels the not-found error.
		assertEquals(created, cm.getRecord(one, new DateCreator(null), "item", "code"));
		assertEquals(2.5, cm.queryForDouble(new QueryTemplate("SELECT price FROM cm_item WHERE code = 1")));
		assertTrue(cm.getRecord(new QueryTemplate("SELECT active FROM cm_item WHERE code = 1"),
				new BooleanCreator(), "item", null));
		assertEquals(4, cm.queryForInt("SELECT count(*) FROM cm_item"));
		assertTrue(cm.queryForExistence("SELECT 1 FROM cm_item WHERE label = 'O''Hara'"));
		assertFalse(cm.queryForExistence(new QueryTemplate("SELECT 1 FROM cm_item WHERE code = 9")));

		// year and month columns, and a formatted month, become the first day of that month
		QueryTemplate months = new QueryTemplate("SELECT anno, mese, mese_str FROM cm_item WHERE anno IS NOT NULL ORDER BY code");
		Date march = CalendarTools.getDate(2024, Month.MARCH, 1);
		Date december = CalendarTools.getDate(2023, Month.DECEMBER, 1);
		// Rows with a year, by code, are 2, 3 and 4: index 0 is code 2 with month 3, index 1 is
		// code 3 with month 12.
		assertEquals(march, cm.getRecords(months, new MeseCreator("anno", "mese")).get(0));
		assertEquals(december, cm.getRecords(months, new CalendarCreator("anno", "mese")).get(1).getTime());
		// Given a column and a format, CalendarCreator parses the text instead of joining two
		// numbers.
		assertEquals(march, cm.getRecords(months, new CalendarCreator("mese_str", new SimpleDateFormat("yyyy-MM")))
				.get(0).getTime());
	}

	@Test
	void mapsAndClassifiersAreFilledByKey() throws Exception {
		QueryTemplate all = new QueryTemplate("SELECT * FROM cm_item ORDER BY code");
		// by the record's key (its group) the later row replaces the earlier one
		Map<String, Item> byGroup = cm.getMap(all, ITEM);
		// Code 4 replaced code 2 under key a.
		assertEquals(List.of("a", "b"), new ArrayList<>(byGroup.keySet()));
		assertEquals("four", byGroup.get("a").label());
		// buildMap fills the caller's map with the given key function, keeping row order here.
		Map<Integer, Item> byCode = cm.buildMap(new LinkedHashMap<>(), all, ITEM, Item::code);
		assertEquals(List.of(2, 3, 4), new ArrayList<>(byCode.keySet()));

		// A missing key throws instead of giving null; the label item becomes the message
		// item.notFound.
		SafeMap<String, Item> safe = cm.buildMap(new DefaultSafeMap<String, Item>(new LabelMapError("item")), all, ITEM);
		assertEquals("three", safe.get("b").label());
		DataNotFoundException missing = assertThrows(DataNotFoundException.class, () -> safe.get("c"));
		assertEquals("item.notFound", missing.getMessage());

		BasicRecordClassifier<String, Item, List<Item>> groups = new BasicRecordClassifier<>(new ListMapStore<>(),
				Item::grp);
		cm.buildClassifier(groups, all, ITEM);
		assertEquals(List.of("a", "b"), new ArrayList<>(groups.keySet()));
		assertEquals(List.of(2, 4), groups.iterator().next().stream().map(Item::code).toList());
	}

	@Test
	void transactionsCommitOrRollBack() throws Exception {
		cm.startTransaction();
		cm.execute("INSERT INTO cm_item (code) VALUES (10)");
		// rollback returns true only when it undid an open transaction; the second call finds
		// none.
		assertTrue(cm.rollback());
		assertFalse(cm.rollback());
		cm.startTransaction();
		cm.execute("INSERT INTO cm_item (code) VALUES (11)");
		cm.commit();
		assertTrue(cm.getConnection().getAutoCommit());

		// a failing statement undoes the whole list
		assertThrows(DataAccessException.class,
				() -> cm.execute(List.of("INSERT INTO cm_item (code) VALUES (12)", "INSERT INTO cm_item (code) VALUES (11)")));
		// Autocommit is restored though the list failed; code 12 went with the duplicate 11.
		assertTrue(cm.getConnection().getAutoCommit());

		assertTrue(cm.multiUpdate(() -> {
			cm.execute("INSERT INTO cm_item (code) VALUES (13)");
			cm.execute("UPDATE cm_item SET label = 'x' WHERE code = 13");
		}));
		List<Throwable> errors = new ArrayList<>();
		// The duplicate 14 fails the batch; executeMultiUpdate returns false and hands the errors
		// to the consumer instead of throwing.
		assertFalse(cm.executeMultiUpdate(() -> {
			try (Statement st = cm.getConnection().createStatement()) {
				st.addBatch("INSERT INTO cm_item (code) VALUES (14)");
				st.addBatch("INSERT INTO cm_item (code) VALUES (14)");
				st.executeBatch();
			}
		}, errors::add));
		// So at least two errors arrive: a plain SQLException first, the BatchUpdateException
		// last.
		assertTrue(errors.get(0) instanceof SQLException && !(errors.get(0) instanceof BatchUpdateException));
		assertTrue(errors.get(errors.size() - 1) instanceof BatchUpdateException);
		// inside an open transaction a list of queries joins it, so the rollback undoes both
		cm.startTransaction();
		cm.execute("INSERT INTO cm_item (code) VALUES (15)");
		cm.execute(List.of("INSERT INTO cm_item (code) VALUES (16)"));
		assertTrue(cm.rollback());
		// a commit that fails leaves nothing of the transaction behind
		ConnectionManager refusing = new ConnectionManager(TestDb.HOST, DbmsType.POSTGRES, TestDb.NAME, TestDb.USER,
				TestDb.PASS, false);
		// The second manager's connection is replaced by a proxy whose commit always throws.
		refusing.setConnection(TestDb.refusingCommit(TestDb.connect().getConnection()));
		assertThrows(DataAccessException.class,
				() -> refusing.multiUpdate(() -> refusing.execute("INSERT INTO cm_item (code) VALUES (17)")));
		refusing.close();
		// Only the committed 11 and 13 remain: 10, 15 and 16 were rolled back, 12 went with the
		// failing list, 14 with the batch, 17 with the refused commit.
		assertEquals(List.of(11, 13), cm.getRecords("SELECT code FROM cm_item WHERE code > 9 ORDER BY code",
				new IntegerCreator()));

		cm.startTransaction();
		// ensureAutocommit throws while a transaction is open but leaves autocommit on for the
		// next test.
		assertThrows(RuntimeException.class, cm::ensureAutocommit);
		assertTrue(cm.getConnection().getAutoCommit());
	}

	@Test
	void connectingKeepsTheDefaultTimeZone() {
		// The default zone is changed here and restored in finally so other tests keep theirs.
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
			TestDb.connect().close();
			assertEquals("UTC", TimeZone.getDefault().getID());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	void errorsAreReportedByKind() throws Exception {
		assertThrows(DuplicateKeyException.class, () -> cm.executeInsert("INSERT INTO cm_item (code) VALUES (2)"));
		assertThrows(DataAccessException.class, () -> cm.executeInsert("INSERT INTO cm_item (nothing) VALUES (2)"));
		assertThrows(DataNotFoundException.class, () -> cm.executeUpdate("UPDATE cm_item SET label = 'x' WHERE code = 9"));
		// Group a matches two rows; an update of more than one row fails.
		assertThrows(DataAccessException.class, () -> cm.executeUpdate("UPDATE cm_item SET label = 'x' WHERE grp = 'a'"));
		assertThrows(DuplicateKeyException.class, () -> cm.executeUpdate("UPDATE cm_item SET code = 3 WHERE code = 2"));
		// Items still reference group a.
		assertThrows(NotDeletableException.class, () -> cm.executeDelete("DELETE FROM cm_group WHERE grp = 'a'"));
		QueryTemplate byGroup = new QueryTemplate("SELECT * FROM cm_item WHERE grp = :grp ORDER BY code");
		byGroup.replace(":grp", "a");
		// getRecord wants exactly one row; with false as the last argument it takes the first of
		// the two, code 2.
		assertThrows(MultipleRowException.class, () -> cm.getRecord(byGroup, ITEM, "item", "grp"));
		assertEquals(2, cm.getRecord(byGroup, ITEM, "item", "grp", false).code());
		DataNotFoundException none = assertThrows(DataNotFoundException.class,
				() -> cm.getRecord("SELECT * FROM cm_item WHERE code = 9", ITEM, "item", "code", 9));
		assertEquals("item", none.getMessage());
		// queryForInt finds no row here, and three rows in the next line.
		assertThrows(DataNotFoundException.class, () -> cm.queryForInt("SELECT code FROM cm_item WHERE code = 9"));
		assertThrows(DataAccessException.class, () -> cm.queryForInt("SELECT code FROM cm_item"));
		assertThrows(DataAccessException.class,
				() -> new ConnectionManager(TestDb.HOST, DbmsType.POSTGRES, TestDb.NAME, TestDb.USER, "wrong"));
	}

}
