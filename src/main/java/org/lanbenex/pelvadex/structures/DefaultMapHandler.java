package org.lanbenex.pelvadex.structures;

/**
 * Classe che gestisce una mappa, usando un costruttore standard.
 * 
 *
 * @param <T> il tipo di oggetto gestito.
 */
class DefaultMapHandler<T> extends AbstractMapHandler<T> {

	/**
	 * La classe dell`oggetto.
	 */
	private final Class<T> typeClass;

	/**
	 * Costruttore standard.
	 * 
	 * @param typeClass
	 *            la classe dell`oggetto.
	 */
	public DefaultMapHandler(final Class<T> typeClass) {
		this.typeClass = typeClass;
	}

	/**
	 * Costruisce l`oggetto con il costruttore standard.
	 * 
	 * @param mnemonic
	 *            il mnemonic.
	 * 
	 * @return l`oggetto costruito.
	 * 
	 * @see MapHandler#create(java.lang.String)
	 */
	@Override
	public T create(final String mnemonic) {
		try {
			// Requires a public no-argument constructor; a missing one or a constructor failure is
			// rethrown unchecked, so create never throws DataNotFoundException here.
			return typeClass.getConstructor().newInstance();
		} catch (Exception exc) {
			throw new RuntimeException(exc);
		}
	}
}
