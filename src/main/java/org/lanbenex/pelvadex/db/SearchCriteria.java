/*
 * Marker bound for the criteria passed to QueryFormatter builders; it declares no methods.
 */
package org.lanbenex.pelvadex.db;

public interface SearchCriteria
	{

	}
