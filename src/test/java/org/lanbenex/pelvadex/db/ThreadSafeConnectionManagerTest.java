/*
 * Runs the deprecated ThreadSafeConnectionManager, which gives each thread its own connection,
 * through transactions, reads and the exception kinds of its AbstractConnectionManager base, then
 * closes the connections of every thread.
 */
package org.lanbenex.pelvadex.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

/** The deprecated managers: AbstractConnectionManager through its thread-safe subclass. */
@SuppressWarnings("deprecation")
class ThreadSafeConnectionManagerTest {

	@Test
	void eachThreadWorksOnItsOwnConnection() throws Exception {
		ThreadSafeConnectionManager tm = new ThreadSafeConnectionManager(TestDb.HOST, DbmsType.POSTGRES, TestDb.NAME,
				TestDb.USER, TestDb.PASS);
		tm.execute(List.of("DROP TABLE IF EXISTS tm_item", "CREATE TABLE tm_item (code int PRIMARY KEY, label text)",
				"INSERT INTO tm_item VALUES (1, 'one'), (2, 'two')"));
		Connection mine = tm.getConnection();
		// Repeated calls on one thread return the same connection; another thread gets a different
		// one.
		assertSame(mine, tm.getConnection());
		Connection other = CompletableFuture.supplyAsync(tm::getConnection).get();
		assertNotSame(mine, other);

		tm.startTransaction();
		tm.executeInsert("INSERT INTO tm_item VALUES (3, 'three')");
		tm.execute(List.of("INSERT INTO tm_item VALUES (4, 'four')"));
		// Both inserts are undone, as the labels read below show.
		assertTrue(tm.rollback());
		// a commit that fails leaves nothing of the transaction behind
		Connection refusing = TestDb.refusingCommit(mine);
		// A manager whose only connection is the commit-refusing proxy around this thread's
		// connection; code 5 is not kept.
		AbstractConnectionManager failing = new AbstractConnectionManager() {
			@Override
			protected Connection getConnection() {
				return refusing;
			}
		};
		assertThrows(DataAccessException.class,
				() -> failing.multiUpdate(() -> failing.execute("INSERT INTO tm_item VALUES (5, 'five')")));
		tm.executeUpdate(new QueryTemplate("UPDATE tm_item SET label = 'uno' WHERE code = 1"));
		// Only codes 1 and 2 remain after the rollback and the refused commit.
		assertEquals(List.of("uno", "two"), tm.getStrings(new QueryTemplate("SELECT label FROM tm_item ORDER BY code"), "label"));
		assertEquals("two", tm.getRecord("SELECT label FROM tm_item WHERE code = 2", new StringCreator("label"), "item", "code", 2));
		assertEquals(2, tm.getFieldMax("tm_item", "code"));
		// A missing table gives 0, not an error.
		assertEquals(0, tm.getFieldMax("tm_nothing", "code"));

		// here a missing row and a multi-row update have other kinds than in ConnectionManager
		assertThrows(DuplicateKeyException.class, () -> tm.executeInsert("INSERT INTO tm_item VALUES (1, 'x')"));
		assertThrows(DataAccessException.class, () -> tm.queryForInt("SELECT code FROM tm_item WHERE code = 9"));
		assertThrows(DataNotFoundException.class, () -> tm.executeUpdate("UPDATE tm_item SET label = 'x' WHERE code = 9"));
		assertThrows(DuplicateKeyException.class, () -> tm.executeUpdate("UPDATE tm_item SET label = 'x'"));
		assertThrows(MultipleRowException.class, () -> tm.getRecord("SELECT label FROM tm_item", new StringCreator("label"), "item", null, -1));
		// Deleting from a missing table counts as not deletable.
		assertThrows(NotDeletableException.class, () -> tm.executeDelete("DELETE FROM tm_nothing"));

		// closeAll closes the connections of both threads; the next getConnection opens a fresh
		// one.
		tm.closeAll();
		assertTrue(mine.isClosed() && other.isClosed());
		assertFalse(tm.getConnection().isClosed());
		tm.close();
	}

}
