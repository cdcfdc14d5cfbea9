package org.lanbenex.pelvadex.ui.render;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.lanbenex.pelvadex.ui.SerializableEnumRenderer;

/**
 * This class implements a ListCellRenderer to present a message into
 * a JList. The message is retrieved using a standard renderer for the
 * enum elements.
 * 
 * @param <E>
 *        enumeration type
 * 
 * @see java.awt.Component
 * @see java.awt.Container
 * @see javax.swing.JList
 * @see javax.swing.ListCellRenderer
 * @see javax.swing.DefaultListCellRenderer
 * @see org.lanbenex.pelvadex.ui.SerializableEnumRenderer
 * @see org.lanbenex.pelvadex.ui.render.EnumRenderer
 */
public class EnumListCellRenderer<E extends Enum<E>> extends
	DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    /**
     * Supplies the text; the superclass call still sets colours, font and border for the selection
     * state.
     */
    private SerializableEnumRenderer<E> enumRenderer;

    /**
     * Constructor.
     * 
     * @param enumRenderer
     *        renderer for enumeration type
     */
    public EnumListCellRenderer(SerializableEnumRenderer<E> enumRenderer) {
	this.enumRenderer = enumRenderer;
    }

    /**
     * This method overrides the method in the DefaultListCellRenderer.
     */
    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value,
	    int index, boolean isSelected, boolean cellHasFocus) {
	/* super method is called to have colors features */
	super.getListCellRendererComponent(list, value, index, isSelected,
		cellHasFocus);

	// The cast is unchecked: a list holding values of another enum type fails only inside
	// getMessage or map lookup, not here.
	@SuppressWarnings("unchecked")
	E elem = (E) value;
	// Replaces the toString() text set by the superclass; a null message leaves the cell text
	// empty.
	this.setText(this.enumRenderer.getMessage(elem));

	// The same component instance is reused for every cell, as DefaultListCellRenderer does.
	return this;
    }

}
