package org.lanbenex.pelvadex.ui.render;

import java.util.HashMap;

/**
 * Renderer to be used for enumeration types to manage only string to be used
 * to visualize enumeration elements.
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
 *        generic type of the enumeration element
 * 
 * @see AbstractEnumRenderer
 */
public class EnumRenderer<E extends Enum<E>> extends AbstractEnumRenderer<E> {

    /**
     * Map with the strings to be used for each enumeration element.
     */
    private HashMap<E, String> messageMap;

    /**
     * Constructor.
     * 
     * @param type
     *        enumeration type
     */
    public EnumRenderer(Class<E> type) {
	// Built once in the constructor; later bundle changes are not seen by this instance.
	this.messageMap = initMessageMap(type);
    }

    /**
     * Returns the message to be used for the provided enumeration element.
     * 
     * @param elem
     *        enumeration element
     * @return message to be used as the enumeration element name
     */
    @Override
    public String getMessage(E elem) {
	// Returns null for a constant absent from the map, for example when the bundle failed to load.
	return this.messageMap.get(elem);
    }

}
