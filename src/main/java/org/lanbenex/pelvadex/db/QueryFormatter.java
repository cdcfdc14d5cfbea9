/*
 * Builds a SQL query string from clause objects that subclasses fill through builders. Each build
 * call resets every clause to its default (SELECT *, empty FROM, WHERE, GROUP BY, HAVING, ORDER
 * BY), lets the subclass register builders for the criteria, runs each builder's join then
 * compose, and packs the clauses into one string. All of this state lives in instance fields, so
 * build calls on one instance share it.
 */
package org.lanbenex.pelvadex.db;

import java.util.ArrayList;
import java.util.List;

public abstract class QueryFormatter<C extends SearchCriteria>
	{

	protected Clause select;
	private Clause from;
	private Clause where;
	protected Clause groupby;
	protected Clause having;
	protected Clause orderby;

	protected List<QueryBuilder<C>> builders;

	public QueryFormatter()
		{
		// Ensures every clause and the builder list exist before any getter or setter is used.
		reset();
		}

	/**
	 * Returns false for null or whitespace-only input, e.g. "  " gives false and " a" gives true.
	 */
	public static boolean hasText(String string)
		{

		if (string == null) return false;
		if (string.trim().isEmpty()) return false;

		return true;

		}

	private void reset()
		{

		select = new Clause("SELECT");
		select.add("*");

		setFrom(new Clause("FROM"));
		setWhere(new Clause("WHERE", "AND"));
		groupby = new Clause("GROUP BY");
		having = new Clause("HAVING", "AND");
		orderby = new Clause("ORDER BY");

		builders = new ArrayList<>();

		}

	public abstract void prepareBuilders(C criteria);

	public String build(C criteria, String orderby)
		{

		// Clears clauses and builders from any earlier build so they do not leak into this query.
		this.reset();
			
		// A null order keeps the default empty ORDER BY clause, which pack leaves out.
		if (orderby != null)
			this.orderby.set(orderby);

		this.prepareBuilders(criteria);

		// Builders run in the order prepareBuilders added them, each joining before it composes.
		for (QueryBuilder<C> builder : builders)
			{
			builder.join(this);
			builder.compose(criteria, this);
			}

		return pack();

		}

	public String build(C criteria)
		{
		return this.build(criteria, null);
		}

	private String pack()
		{

		// SELECT and FROM are always emitted; the other clauses are appended only when not empty.
		String query = select.toString() + getFrom().toString();
		if (!getWhere().isEmpty())
			query += getWhere().toString();
		if (!groupby.isEmpty())
			query += groupby.toString();
		if (!having.isEmpty())
			query += having.toString();
		if (!orderby.isEmpty())
			query += orderby.toString();

		return query;
		}

	/**
	 * @param from the from to set
	 */
	public void setFrom(Clause from)
		{
		this.from = from;
		}

	/**
	 * @return the from
	 */
	public Clause getFrom()
		{
		return from;
		}

	/**
	 * @param where the where to set
	 */
	public void setWhere(Clause where)
		{
		this.where = where;
		}

	/**
	 * @return the where
	 */
	public Clause getWhere()
		{
		return where;
		}

	}
