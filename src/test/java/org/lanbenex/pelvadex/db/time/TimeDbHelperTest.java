/*
 * Checks TimeDbHelper, which saves and deletes dated periods through a caller's TimeDao so that
 * one key's periods stay contiguous, each ending where the next begins. PriceDao stores them in
 * td_price, keyed by key and start day, and TimeRecordHelper looks up the period covering a given
 * day in a loaded list. The table is created once and emptied before each test; the date format
 * and manager are static and shared.
 */
package org.lanbenex.pelvadex.db.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lanbenex.pelvadex.db.ConnectionManager;
import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.db.DuplicateKeyException;
import org.lanbenex.pelvadex.db.NotDeletableException;
import org.lanbenex.pelvadex.db.QueryTemplate;
import org.lanbenex.pelvadex.db.RecordCreator;
import org.lanbenex.pelvadex.db.TestDb;
import org.lanbenex.pelvadex.exceptions.UnrecoverableException;

class TimeDbHelperTest {

	/**
	 * One price per key and start day; key and amount never change after construction.
	 */
	static class Price implements TimeRecord<String> {
		final String key;
		final int amount;
		Date start;
		Date end;

		Price(String key, Date start, Date end, int amount) {
			this.key = key;
			this.start = start;
			this.end = end;
			this.amount = amount;
		}

		public String getKey() {
			return key;
		}

		public Date getStartDate() {
			return start;
		}

		public void setStartDate(Date start) {
			this.start = start;
		}

		public Date getEndDate() {
			return end;
		}

		public void setEndDate(Date end) {
			this.end = end;
		}

		@Override
		public String toString() {
			// Prints start..end=amount, the form the expected strings compare against.
			return DAY.format(start) + ".." + DAY.format(end) + "=" + amount;
		}
	}

	/** A caller's TimeDao: one row per key and start date; a period ends where the next begins. */
	static class PriceDao implements TimeDao<String, Price> {
		static final RecordCreator<Price> CREATOR = rs -> new Price(rs.getString("key"), rs.getDate("start_date"),
				rs.getDate("end_date"), rs.getInt("amount"));

		/**
		 * Adds the key and the day, formatted as a date without time, to the given condition;
		 * getRecord then expects one row and labels a missing one price.
		 */
		private Price one(String sql, String key, Date day) throws DataNotFoundException {
			QueryTemplate query = new QueryTemplate("SELECT * FROM td_price WHERE key = :key AND " + sql);
			query.replace(":key", key);
			query.replace(":day", day, DAY);
			return cm.getRecord(query, CREATOR, "price", key);
		}

		/**
		 * The period covering the instant: start inclusive, end exclusive, so on a boundary day
		 * the later period wins.
		 */
		public Price getCurrent(String key, Date instant) throws DataNotFoundException {
			return one("start_date <= :day AND end_date > :day", key, instant);
		}

		/**
		 * The earliest period starting after the instant.
		 */
		public Price getNext(String key, Date instant) throws DataNotFoundException {
			return one("start_date > :day ORDER BY start_date LIMIT 1", key, instant);
		}

		/**
		 * The latest period starting before the given record does.
		 */
		public Price getPrevious(Price record) throws DataNotFoundException {
			return one("start_date < :day ORDER BY start_date DESC LIMIT 1", record.key, record.start);
		}

		private QueryTemplate fill(String sql, Price record) {
			QueryTemplate query = new QueryTemplate(sql);
			query.replace(":key", record.key);
			query.replace(":start", record.start, DAY);
			query.replace(":end", record.end, DAY);
			query.replace(":amount", record.amount);
			return query;
		}

		public void insert(Price record) throws DuplicateKeyException {
			cm.executeInsert(fill("INSERT INTO td_price VALUES (:key, :start, :end, :amount)", record));
		}

		/**
		 * Only end and amount change, since key and start identify the row; a missing row becomes
		 * an IllegalStateException.
		 */
		public void update(Price record) throws DuplicateKeyException {
			try {
				cm.executeUpdate(fill("UPDATE td_price SET end_date = :end, amount = :amount"
						+ " WHERE key = :key AND start_date = :start", record));
			} catch (DataNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}

		public void remove(String key, Date instant) {
			QueryTemplate query = new QueryTemplate("DELETE FROM td_price WHERE key = :key AND start_date = :day");
			query.replace(":key", key);
			query.replace(":day", instant, DAY);
			try {
				cm.executeDelete(query);
			} catch (NotDeletableException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Set once in connect and shared by PriceDao and the tests.
	 */
	private static SimpleDateFormat DAY;
	private static ConnectionManager cm;

	@BeforeAll
	static void connect() {
		cm = TestDb.connect();
		DAY = new SimpleDateFormat("yyyy-MM-dd");
		// The key pair allows one period per key and start day.
		cm.execute(List.of("DROP TABLE IF EXISTS td_price", "CREATE TABLE td_price (key text, start_date date,"
				+ " end_date date, amount int, PRIMARY KEY (key, start_date))"));
	}

	@BeforeEach
	void empty() {
		cm.execute("DELETE FROM td_price");
	}

	@AfterAll
	static void close() {
		cm.close();
	}

	private static Price price(String start, int amount) throws Exception {
		// End is left null; the stored lists show save setting it from the neighbouring periods.
		return new Price("k", DAY.parse(start), null, amount);
	}

	private static List<Price> stored() {
		return cm.getRecords("SELECT * FROM td_price ORDER BY start_date", PriceDao.CREATOR);
	}

	@Test
	void periodsAreSplitReplacedAndJoined() throws Exception {
		TimeDbHelper<String, Price> helper = new TimeDbHelper<>(new PriceDao());
		// The first save is open-ended; the second cuts it at its own start; the third shares that
		// start and replaces 20 by 25; the fourth, earlier than all, ends where the first begins.
		helper.save(price("2024-01-01", 10));
		helper.save(price("2024-03-01", 20));
		helper.save(price("2024-03-01", 25));
		helper.save(price("2023-06-01", 5));
		List<Price> prices = stored();
		assertEquals("[2023-06-01..2024-01-01=5, 2024-01-01..2024-03-01=10, 2024-03-01..9999-12-31=25]",
				prices.toString());

		// Loads the stored list for lookups by day, without the database.
		TimeRecordHelper<Price> timeline = new TimeRecordHelper<>(prices);
		assertEquals(10, timeline.get(DAY.parse("2024-02-29")).amount);
		assertEquals(25, timeline.get(DAY.parse("2024-03-01")).amount);
		assertNull(timeline.get(DAY.parse("2023-05-31")));

		// Deleting the middle period lets the earlier one run on to the next start.
		helper.delete(prices.get(1));
		assertEquals("[2023-06-01..2024-03-01=5, 2024-03-01..9999-12-31=25]", stored().toString());
		// The earliest has no previous period, so it just disappears.
		helper.delete(prices.get(0));
		assertEquals("[2024-03-01..9999-12-31=25]", stored().toString());

		// a stored period that covers no day leaves its start taken: the insert fails
		cm.execute("INSERT INTO td_price VALUES ('k', '2022-01-01', '2022-01-01', 1)");
		assertThrows(UnrecoverableException.class, () -> helper.save(price("2022-01-01", 2)));
	}

	@Test
	void aPeriodBeforeAllIsSavedWhenTheDaoGivesALaterOneAsCurrent() throws Exception {
		// TimeDao.getCurrent may give a record starting after the instant
		TimeDbHelper<String, Price> helper = new TimeDbHelper<>(new PriceDao() {
			// Returns the first period ending after the instant, which may start after it, as it
			// does when the instant precedes all periods.
			@Override
			public Price getCurrent(String key, Date instant) throws DataNotFoundException {
				return super.one("end_date > :day ORDER BY start_date LIMIT 1", key, instant);
			}
		});
		helper.save(price("2024-01-01", 10));
		helper.save(price("2023-06-01", 5));
		helper.save(price("2024-03-01", 20));
		// The result matches the standard getCurrent's: the earlier period ends where the first
		// saved one starts.
		assertEquals("[2023-06-01..2024-01-01=5, 2024-01-01..2024-03-01=10, 2024-03-01..9999-12-31=20]",
				stored().toString());
	}

}
