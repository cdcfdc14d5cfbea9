/*
 * Builds SQL from criteria with a QueryFormatter subclass whose prepareBuilders picks the
 * QueryBuilders for each call: a builder's join adds tables and join conditions, its compose adds
 * filter conditions, and build assembles them with an optional ORDER BY. The built queries are
 * then run to check their rows.
 */
package org.lanbenex.pelvadex.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class QueryFormatterTest {

	record ItemCriteria(String grp, String kind) implements SearchCriteria {
	}

	/** Filters items by group, and joins their group's table only when asked for a kind. */
	static class ItemFormatter extends QueryFormatter<ItemCriteria> {
		@Override
		public void prepareBuilders(ItemCriteria criteria) {
			// Always added: the item table, plus a group condition only when grp has text.
			builders.add(new QueryBuilder<>() {
				public void join(QueryFormatter<ItemCriteria> formatter) {
					formatter.getFrom().add("qf_item i");
				}

				public void compose(ItemCriteria c, QueryFormatter<ItemCriteria> formatter) {
					if (hasText(c.grp())) {
						QueryTemplate condition = new QueryTemplate("i.grp = :grp");
						condition.replace(":grp", c.grp());
						formatter.getWhere().add(condition.toString());
					}
				}
			});
			// The group table and its join condition come in only when a kind is asked for.
			if (hasText(criteria.kind())) {
				builders.add(new QueryBuilder<>() {
					public void join(QueryFormatter<ItemCriteria> formatter) {
						formatter.getFrom().add("qf_group g");
						formatter.getWhere().add("g.grp = i.grp");
					}

					public void compose(ItemCriteria c, QueryFormatter<ItemCriteria> formatter) {
						formatter.getWhere().add("g.kind = " + QueryTemplate.toSqlString(c.kind()));
					}
				});
			}
		}
	}

	@Test
	void criteriaBuildAQueryThatRuns() {
		ConnectionManager cm = TestDb.connect();
		try {
			cm.execute(List.of("DROP TABLE IF EXISTS qf_item", "DROP TABLE IF EXISTS qf_group",
					"CREATE TABLE qf_group (grp text, kind text)", "CREATE TABLE qf_item (code int, grp text)",
					"INSERT INTO qf_group VALUES ('a', 'x'), ('b', 'y')",
					"INSERT INTO qf_item VALUES (1, 'a'), (2, 'b'), (3, 'a')"));
			ItemFormatter formatter = new ItemFormatter();
			IntegerCreator code = new IntegerCreator();

			// The blank kind counts as none, so the expected SQL has no group table.
			String query = formatter.build(new ItemCriteria("a", " "), "i.code DESC");
			// Whitespace is collapsed, since only the clauses' content is compared.
			assertEquals("SELECT * FROM qf_item i WHERE i.grp = 'a' ORDER BY i.code DESC", query.replaceAll("\\s+", " "));
			assertEquals(List.of(3, 1), cm.getRecords(query, code));
			// each build starts afresh: no clause is left from the previous one
			assertEquals(List.of(2), cm.getRecords(formatter.build(new ItemCriteria(null, "y")), code));
			// With no criteria all three items come back.
			assertEquals(3, cm.getRecords(formatter.build(new ItemCriteria(null, null)), code).size());
		} finally {
			cm.close();
		}
	}

}
