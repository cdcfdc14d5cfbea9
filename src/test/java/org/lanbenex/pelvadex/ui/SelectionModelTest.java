package org.lanbenex.pelvadex.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SelectionModelTest {

	@Test
	void managerAndComponentsFollowTheModelAndListenersHearSelections() throws Exception {
		// A mutable list, since the manager adds and removes items.
		DefaultGenericSelectionModel<String> model = new DefaultGenericSelectionModel<>(new ArrayList<>(List.of("a", "b")));
		List<Object> heard = new ArrayList<>();
		model.addSelectionListener(source -> heard.add(source.getSelectedElement()));
		GenericManager<String> manager = new GenericManager<>();
		manager.setModel(model);
		List<Object> shown = new ArrayList<>();

		SwingUtilities.invokeAndWait(() -> {
			JList<String> list = new JList<>(model);
			JComboBox<String> combo = new JComboBox<>(model);
			// The added item becomes the current one, as the later getItem gives "c".
			manager.addItem("c");
			shown.add(list.getModel().getSize());
			shown.add(manager.getItem());
			manager.setSelectedIndex(1);
			shown.add(combo.getSelectedItem());
			manager.setSelectedItem("c");
			shown.add(combo.getSelectedIndex());
			// the list's selection handed to the model, first index first
			model.selectionChanged(new int[] { 1, 0 });
			shown.add(model.getSelectedElements());
			manager.removeItem(2);
			shown.add(list.getModel().getSize());
			// the current item, last in the list, was removed: no current item is left
			shown.add(manager.getItem());
		});
		assertEquals(Arrays.asList(3, "c", "b", 2, List.of("b", "a"), 2, null), shown);
		// Only selections notify: b from index 1, c by item, b from the list; adding and removing
		// items do not.
		assertEquals(List.of("b", "c", "b"), heard);

		// an item not in the model selects nothing
		manager.setSelectedItem("z");
		assertEquals(-1, manager.getItemIndex());
		assertNull(manager.getItem());
		// Selecting an absent item still notifies, with null.
		assertNull(heard.get(3));

		// After removing "c" the model is [a, b]; moving index 0 down swaps the two.
		model.moveDown(0);
		assertEquals("[b, a]", model.toString());
		// Removing an element not in the model changes nothing.
		model.removeElement("z");
		model.set(0, "d");
		assertEquals(List.of("d", "a"), model.get(new int[] { 0, 1 }));

		// removing an item before the current one keeps the current item
		manager.setSelectedIndex(1);
		manager.removeItem(0);
		assertEquals("a", manager.getItem());
		assertEquals("a", model.getSelectedElement());
	}
}
