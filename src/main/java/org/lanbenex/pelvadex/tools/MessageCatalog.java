/*
 * Loads a ResourceBundle by base name through a chosen class loader and translates keys with it.
 * translate falls back to the key itself when no catalog is loaded or the key is missing, and logs
 * the missing-key case. getString instead throws for a missing key and needs loadCatalog to have
 * been called first.
 */
package org.lanbenex.pelvadex.tools;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MessageCatalog {

	private ResourceBundle bundle;

	private ClassLoader classLoader;

	private String resource;

	/**
	 * classLoader è quello restituito da getClass().getClassLoader()
	 */
	public MessageCatalog() {
		this.classLoader = getClass().getClassLoader();
	}

	public MessageCatalog(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	public void loadCatalog(String name){
		loadCatalog(name, Locale.getDefault());
	}

	public void loadCatalog(String name, String lang){
		// Builds a locale from the language code alone, with no country.
		loadCatalog(name, new Locale(lang));
	}

	public void loadCatalog(String name, Locale locale){
		bundle = ResourceBundle.getBundle(name, locale, classLoader);
		resource = name;
	}

	public String translate(String key) {
		String value = key;
		if(bundle != null){
			try {
				value = getString(key);
			} catch (MissingResourceException exc) {
				String message = resource + ": " + exc.toString();
				Logger.getLogger(getClass().getName()).log(Level.SEVERE, message);
			}
		}
		return value;
	}

	public String getString(String key) {
		return bundle.getString(key);
	}

}
