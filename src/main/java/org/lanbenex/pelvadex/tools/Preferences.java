/*
 * Loads key/value settings from XML files and reads them back as typed values. Defaults must be
 * found as a class-loader resource. A user file with the given name is then loaded on top of them,
 * first from the class loader and then from a folder, so later files replace keys they share with
 * earlier ones. Every typed getter goes through getString, so a missing key raises
 * MissingPreferenceException with a localized message. The constructor reads those messages from a
 * MessageCatalog, so they are set before any load or lookup.
 */
package org.lanbenex.pelvadex.tools;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class Preferences extends Properties
{
    /** Version */
    private static final long serialVersionUID = 1L;

    /**
     * Localized text put in front of the resource name when the defaults cannot be found.
     */
    private String loadImpossibleString;
    private String doesntExistString;

    public Preferences()
    {
	super();
	// Runs in the constructor so the error texts exist before any load or getString call can need
	// them.
	initLocale();
    }

    /**
     * Initialize the locale.
     */
    private void initLocale()
    {
	MessageCatalog catalog = new MessageCatalog();
	catalog.loadCatalog(Preferences.class.getName());
	loadImpossibleString = catalog.translate("loadImpossible");
	doesntExistString = catalog.translate("doesntExist");
    }

    /**
     * Load the preferences from a file.
     */
    public void load(String defaultsFileName, String preferencesFileName)
	throws IOException
    {
	ClassLoader classLoader = getClass().getClassLoader();
	File defaultFolder = new File(".");
	// Uses the current working directory as the user folder and this class's loader for resources.
	load(defaultsFileName, preferencesFileName, defaultFolder,
	     classLoader);
    }

    /**
     * Load the preferences from a file.
     * @param defaultsFileName name of the defaults resource
     * @param preferencesFileName name of the user's preferences file
     * @param preferencesFolder user's folder
     * @param classLoader class loader used to find the resources
     */
    public void load(String defaultsFileName, String preferencesFileName, 
		     File preferencesFolder, ClassLoader classLoader) 
	throws IOException
    {
	// Load the defaults
	URL defaultsUrl = classLoader.getResource(defaultsFileName);
	// The defaults are required: without them the load fails and no user settings are read.
	if (defaultsUrl != null) {
	    load(defaultsUrl);
	} else {
	    throw new IOException(loadImpossibleString + ": " + 
				  defaultsFileName);
	}

	// Try to load user's settings
	if (preferencesFileName != null) {

	    // Order matters: the classpath copy is loaded first and the folder file last, so a key
	    // found in both takes the folder file's value.
	    URL preferencesUrl = classLoader.getResource(preferencesFileName);
	    if (preferencesUrl != null) {
		load(preferencesUrl);
	    }

	    // A null folder skips the file-system lookup and leaves only the classpath copy.
	    if (preferencesFolder != null) {
		File preferencesFile = new File(preferencesFolder, 
						preferencesFileName);
		if (preferencesFile.exists()) {
		    load(preferencesFile);
		}
	    }
	}
    }
    
    public void load(URL defaultsUrl) throws IOException
    {
	// Input must be in the Properties XML format, not the key=value text format. The stream is
	// closed even when parsing fails.
	try (InputStream defaultsInputStream = defaultsUrl.openStream()) {
	    loadFromXML(defaultsInputStream);
	} 
    }

    public void load(File file) throws IOException
    {
	try (InputStream defaultsInputStream = new FileInputStream(file)) {
	    loadFromXML(defaultsInputStream);
	} 
    }

    public String getString(String name) throws MissingPreferenceException
    {
	String value = getProperty(name);
	if (value == null) {
	    throw new MissingPreferenceException(doesntExistString + " " + 
						 name);
	}
	return value;
    }
    
    public boolean getBoolean(String name) throws MissingPreferenceException
    {
	String valueString = getString(name);
	// Never fails on content: anything other than "true" (ignoring case) gives false.
	return Boolean.parseBoolean(valueString);
    }

     public int getInteger(String name) throws MissingPreferenceException
    {
	String valueString = getString(name);
	// A value that is not a whole number throws NumberFormatException, which is not caught here.
	return Integer.parseInt(valueString);
    }
   
    public double getDouble(String name) throws MissingPreferenceException
    {
	String valueString = getString(name);
	return Double.parseDouble(valueString);
    }

    public float getFloat(String name) throws MissingPreferenceException
    {
	float value = 0.0f;
	String valueString = getString(name);
	// Unlike getInteger and getDouble, a value that cannot be parsed gives 0.0f instead of an
	// exception.
	try  {
	    value = Float.parseFloat(valueString);
	} catch (Exception exc) {
	    value = 0.0f;
	}

	return value;
    }

    public Color getColor(String name) throws MissingPreferenceException
    {
	String colorString = getString(name);
	// Expects "red:green:blue", e.g. "255:128:0" gives Color(255, 128, 0). With the limit of 3,
	// "1:2:3:4" leaves "3:4" as blue, and parseInt then fails.
	String[] colorComponents = colorString.split(":", 3);
	int red = Integer.parseInt(colorComponents[0]);
	int green = Integer.parseInt(colorComponents[1]);
	int blue = Integer.parseInt(colorComponents[2]);
	return new Color(red, green, blue);
    }

    public <E extends Enum<E>> E getEnum(Class<E> enumClass, String name) 
	throws MissingPreferenceException
    {
	String value = getString(name);
	// The stored value is upper-cased before lookup, so "low" matches a constant LOW. An unknown
	// name throws IllegalArgumentException.
	return Enum.valueOf(enumClass, value.toUpperCase());
    }

    public File getFile(String name) throws MissingPreferenceException
    {
	String value = getString(name);
	return new File(value);
    }  

    public File getFile(File parent, String name) 
	throws MissingPreferenceException
    {
	String value = getString(name);
	// A relative stored path is resolved against parent.
	return new File(parent, value);
    }

    public String[] getArray(String name)
    {
	String value;
	try {
	    value = getString(name);
	} catch (MissingPreferenceException exc) {
	    // A missing key gives an array holding one empty string, not an empty array, because
	    // "".split(",") returns [""].
	    value = "";
	}

	return value.split(",");
    }
}
