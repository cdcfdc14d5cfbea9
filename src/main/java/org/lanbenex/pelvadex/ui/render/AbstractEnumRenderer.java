package org.lanbenex.pelvadex.ui.render;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.lanbenex.pelvadex.tools.MessageCatalog;

/**
 * Abstract class to manage only one string for each enumeration element.
 * 
 * The object loads all strings using a resource bundle named as the renderer
 * class. The bundle could contain objects only for the enumeration elements;
 * any other content is ignored.
 * 
 * The bundle key rule is simple: the key is equal to the label. For example,
 * if the enumeration is the following:
 * 
 * <pre><code>
 *    enum MyEnum {
 *       VALUE;
 *    }
 * </code></pre>
 * 
 * The resource has to contain a key named 'VALUE' with associated the desired
 * value.
 * 
 * Each resource key value is read as string and trimmed before it is stored.
 * This behaviour allows to have the resource strings indented to improve
 * readability of resource file.
 * 
 * @param <E>
 *        generic type of enumeration element
 */
public abstract class AbstractEnumRenderer<E extends Enum<E>> implements Renderer<E> {

    /**
     * Loads the resource bundle and extract all object for the enumeration
     * elements into a memory map.
     * 
     * @param type
     *        enumeration type
     * @return the memory map with the resource objects (might be empty)
     */
    protected HashMap<E, String> initMessageMap(Class<E> type) {
	// One entry per enum constant; if the bundle is missing, the map stays empty and every lookup
	// returns null.
	HashMap<E, String> messageMap = new HashMap<E, String>();

	// The bundle is named after the concrete subclass and found through its class loader, so each
	// renderer subclass carries its own resource file.
	MessageCatalog mc = new MessageCatalog(this.getClass().getClassLoader());
	try {
	    mc.loadCatalog(this.getClass().getName());

	    for (E e : type.getEnumConstants()) {
		// Trimming lets resource values be indented in the file; the key is the constant's
		// toString(), so an overridden toString changes the key.
		messageMap.put(e, mc.translate(e.toString()).trim());
	    }
	} catch (MissingResourceException exc) {
	    // A missing bundle is logged, not thrown, so construction still succeeds with whatever
	    // entries were stored before the failure.
	    Logger logger = Logger.getLogger(this.getClass().getName());
	    logger.log(Level.SEVERE, exc.getMessage(), exc);
	}

	return messageMap;
    }

}
