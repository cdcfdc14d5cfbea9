/*
 * Takes a QueryFormatter in join, and search criteria of type C with a formatter in compose.
 */
package org.lanbenex.pelvadex.db;

public interface QueryBuilder<C extends SearchCriteria> {

	void join(QueryFormatter<C> formatter);

	void compose(C criteria, QueryFormatter<C> formatter);

}
