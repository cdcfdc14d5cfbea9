/*
 * Data exception for a lookup that found several records under one key. The two-argument forms
 * build an Italian message from the type name and the key.
 */
package org.lanbenex.pelvadex.db;

import org.lanbenex.pelvadex.exceptions.DataException;

public class TooManyDataException extends DataException 
	{

	private static final long serialVersionUID = 1L;

	public TooManyDataException(String message) 
		{
		super(message);
		}

	public TooManyDataException(String typeName, int key) 
		{
		// An int key is turned into text, e.g. 42 becomes "42".
		this(typeName, String.valueOf(key));
		}

	public TooManyDataException(String typeName, String key) 
		{
		super("la tabella " + typeName + " contiene molti dati con chiave=" + key);
		}

	}
