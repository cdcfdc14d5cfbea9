/*
 * Checks that an enum renderer looks up its display texts in a resource bundle named after its own
 * class, and gets null when no such bundle exists. It also checks that an EnumComboBox offers
 * every constant of its enum and draws each one through the SerializableEnumRenderer it is given.
 * ColourRenderer and ColourNames exist only so that those bundles have class names to match.
 */
package org.lanbenex.pelvadex.ui.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.lanbenex.pelvadex.ui.EnumComboBox;
import org.lanbenex.pelvadex.ui.SerializableEnumRenderer;

class EnumRenderersTest {

	/**
	 * Two constants, so the combo box is expected to hold two items.
	 */
	enum Colour { RED, GREEN }

	@Test
	void renderersTakeTheTextsFromTheBundleOfTheirClass() throws Exception {
		// ColourRenderer.properties: the texts are trimmed
		assertEquals("Red", new ColourRenderer().getMessage(Colour.RED));
		// without a bundle of its name a renderer has no texts
		assertNull(new EnumRenderer<>(Colour.class).getMessage(Colour.RED));

		List<Object> seen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			EnumComboBox<Colour> combo = new EnumComboBox<>(Colour.class, new ColourNames());
			seen.add(combo.getItemCount());
			combo.setSelectedItem(Colour.GREEN);
			// Asks the combo box's renderer for the GREEN cell. The expected label "Verde" comes
			// from the texts of ColourNames and not from the constant's name.
			Component cell = combo.getRenderer().getListCellRendererComponent(new JList<Colour>(), Colour.GREEN, 1, true, false);
			seen.add(((JLabel) cell).getText());
			seen.add(combo.getSelectedItem());
		});
		assertEquals(List.of(2, "Verde", Colour.GREEN), seen);
	}
}

/**
 * Its class name selects the bundle that supplies "Red".
 */
class ColourRenderer extends EnumRenderer<EnumRenderersTest.Colour> {

	ColourRenderer() {
		super(EnumRenderersTest.Colour.class);
	}
}

/**
 * Its class name selects the bundle that supplies "Verde".
 */
class ColourNames extends SerializableEnumRenderer<EnumRenderersTest.Colour> {

	private static final long serialVersionUID = 1L;

	ColourNames() {
		super(EnumRenderersTest.Colour.class);
	}
}
