/*
 * Holds SQL text and replaces placeholder tokens with SQL literals. Strings are single-quoted with
 * inner quotes doubled, and numbers and booleans are turned into strings and quoted the same way.
 * Null values become an unquoted null. Tokens are matched as plain text with String.replace, so
 * every occurrence of a token in the text is replaced.
 */
package org.lanbenex.pelvadex.db;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class QueryTemplate 
	{
	
	public static String toSqlString(String originalString)
		{

		final String result;
		if (originalString == null)
			result = "null";
		else
			{
			// Doubling quotes keeps the literal closed, e.g. O'Brien becomes 'O''Brien'.
			result = "'" + originalString.replace("'", "''") + "'";
			}

		return result;
		}

	public static String toSqlString(int param)
		{
		// Numbers are emitted as quoted strings, e.g. 5 becomes '5'.
		return toSqlString(String.valueOf(param));
		}

	public static String toSqlString(double param)
		{
		return toSqlString(String.valueOf(param));
		}

	public static String toSqlString(boolean param)
		{
		// Booleans become the single-letter literals 't' or 'f'.
		return toSqlString(param ? "t" : "f");
		}

	public static String toSqlString(Date date, DateFormat formatter)
		{

		final String sql;
		// A null date gives an unquoted null and the formatter is not used.
		if (date == null)
			sql = "null";
		else
			{
			final String stringDate = formatter.format(date);
			sql = toSqlString(stringDate);
			}
		
		return sql;

		}

	/**
	 * Text rewritten in place by every replace call and returned by toString.
	 */
	private String query;

	public QueryTemplate(String query)
		{
		this.query = query ;
		}

	public void replaceNull(String param)
		{
		query = query.replace(param, "null");
		}
	
	public void replaceRaw(String param, String value)
		{
		query = query.replace(param, value);
		}
	
	public void replace(String param, String value)
		{
		query = query.replace(param, toSqlString(value));
		}

	public void replace(String param, int value)
		{
		query = query.replace(param, toSqlString(value));
		}

	public void replace(String param, Integer value)
		{
		// A null Integer cannot be unboxed, so it is written as null directly.
		if (value == null)
			query = query.replace(param, "null");
		else
			replace(param, (int) value);
		}

	public void replace(String param, double value)
		{
		query = query.replace(param, toSqlString(value));
		}

	public void replace(String param, boolean value)
		{
		query = query.replace(param, toSqlString(value));
		}

	@Deprecated
	public void replace(String param, Date value)
		{
		final DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
		this.replace(param, value, formatter);
		}
	
	public void replace(String param, Date value, DateFormat formatter)
		{
		query = query.replace(param, toSqlString(value, formatter));
		}

	@Override
	public String toString()
		{
		return query;
		}

	public void replace(String param, Iterable<?> iterable)
		{
		
		if (iterable != null)
			{
			final StringBuilder builder = new StringBuilder();
			final Iterator<?> iterator = iterable.iterator();
			// Gives a comma-separated list of quoted elements, e.g. [a, b] becomes 'a','b'. An
			// empty iterable replaces the token with nothing, and a null one leaves the token
			// untouched.
			if (iterator.hasNext())
				{
				for(;;)
					{
					// Each element is quoted through its toString, so 1 becomes '1'.
					builder.append(toSqlString(iterator.next().toString()));
					if (!iterator.hasNext())
						break;
					builder.append(",");
					}
				}
			query = query.replace(param, builder.toString());
			}

		}

	public void replace(String param, Number n) 
		{
		// Goes through doubleValue, so a Long 3 becomes '3.0'.
		if (n == null)
			query = query.replace(param, "null");
		else
			this.replace(param, n.doubleValue());
		}

	}
