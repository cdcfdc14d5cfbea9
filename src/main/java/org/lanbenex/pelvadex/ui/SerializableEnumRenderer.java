/*
 * Computes each constant's message once at construction through the parent's initMessageMap, then
 * answers from that map. The map is serialized with the renderer.
 */
package org.lanbenex.pelvadex.ui;

import java.io.Serializable;
import java.util.HashMap;

import org.lanbenex.pelvadex.ui.render.AbstractEnumRenderer;

public class SerializableEnumRenderer<E extends Enum<E>> 
	extends AbstractEnumRenderer<E> implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private HashMap<E, String> messageMap;
	
	public SerializableEnumRenderer(Class<E> enumClass) {
		messageMap = initMessageMap(enumClass);
	}
	
	@Override
	public String getMessage(E value) {
		// A constant missing from the map gives null.
		return messageMap.get(value);
	}
}
