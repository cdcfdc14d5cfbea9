/*
 * A combo box that lists every constant of the enum class in declaration order and draws each one
 * through a cell renderer built from the given enum renderer.
 */
package org.lanbenex.pelvadex.ui;

import javax.swing.JComboBox;

import org.lanbenex.pelvadex.ui.render.EnumListCellRenderer;

public class EnumComboBox<E extends Enum<E>> extends JComboBox<E> {

	private static final long serialVersionUID = 1L;
	
	public EnumComboBox(Class<E> enumClass, SerializableEnumRenderer<E> enumRenderer) {
		super(enumClass.getEnumConstants());
		EnumListCellRenderer<E> enumCellRenderer = 
				new EnumListCellRenderer<E>(enumRenderer);
		setRenderer(enumCellRenderer);
	}
}
