/*
 * Maps query rows to beans through GenericDao: each setter annotated with @Setter names its column
 * and may name a converter method, and the dao calls the setters for each row. Conversions,
 * single-row lookups and a setter naming an unknown converter are checked.
 */
package org.lanbenex.pelvadex.db.generic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URL;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lanbenex.pelvadex.db.ConnectionManager;
import org.lanbenex.pelvadex.db.DataAccessException;
import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.db.QueryTemplate;
import org.lanbenex.pelvadex.db.TestDb;

class GenericDaoTest {

	public static class Shop {
		Integer code;
		String name;
		URL site;

		/**
		 * toInt, declared in ShopDao, converts the value before setCode gets it.
		 */
		@Setter(field = "code", getter = "toInt")
		public void setCode(Integer code) {
			this.code = code;
		}

		@Setter(field = "name")
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * toUrl is not declared in ShopDao; row 2's text is no URL, and site stays null there.
		 */
		@Setter(field = "site", getter = "toUrl")
		public void setSite(URL site) {
			this.site = site;
		}
	}

	public static class Broken {
		/**
		 * Names a converter no class here declares, so buildCreator fails with
		 * DataAccessException.
		 */
		@Setter(field = "code", getter = "noSuchGetter")
		public void setCode(Integer code) {
		}
	}

	public static class ShopDao extends GenericDao {
		ShopDao(ConnectionManager manager) {
			super(manager);
		}

		public Integer toInt(String value) {
			return Integer.valueOf(value);
		}
	}

	@Test
	void rowsBecomeBeansThroughTheirSetters() throws Exception {
		ConnectionManager cm = TestDb.connect();
		try {
			cm.execute(List.of("DROP TABLE IF EXISTS gd_shop", "CREATE TABLE gd_shop (code int, name text, site text)",
					"INSERT INTO gd_shop VALUES (1, 'Uno', 'http://localhost/uno'), (2, 'Due', 'no url')"));
			ShopDao dao = new ShopDao(cm);

			List<Shop> shops = dao.getRecords(new QueryTemplate("SELECT * FROM gd_shop ORDER BY code"), Shop.class);
			assertEquals(2, shops.size());
			assertEquals(1, shops.get(0).code);
			assertEquals("Uno", shops.get(0).name);
			assertEquals(new URL("http://localhost/uno"), shops.get(0).site);
			assertNull(shops.get(1).site);

			Shop two = dao.getRecord(new QueryTemplate("SELECT * FROM gd_shop WHERE code = 2"), Shop.class);
			assertEquals("Due", two.name);
			// No row gives DataNotFoundException.
			assertThrows(DataNotFoundException.class,
					() -> dao.getRecord(new QueryTemplate("SELECT * FROM gd_shop WHERE code = 9"), Shop.class));
			// Two rows are an error for getRecord.
			assertThrows(DataAccessException.class, () -> dao.getRecord(new QueryTemplate("SELECT * FROM gd_shop"), Shop.class));
			assertThrows(DataAccessException.class, () -> dao.buildCreator(Broken.class));
		} finally {
			cm.close();
		}
	}

}
