package org.lanbenex.pelvadex.structures;

/**
 * Key record.
 * 
 *
 * @param <K>
 *            tipo di chiave.
 */
public interface KeyRecord<K> {

	/**
	 * Preleva la chiave anagrafica.
	 * 
	 * @return la chiave anagrafica.
	 */
	K getKey();
}
