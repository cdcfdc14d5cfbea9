package org.lanbenex.pelvadex.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SelectionModelTest {

	@Test
	void managerAndListsFollowTheModelAndListenersHearSelections() throws Exception {
		DefaultGenericSelectionModel<String> model = new DefaultGenericSelectionModel<>(new ArrayList<>(List.of("a", "b")));
		List<Object> heard = new ArrayList<>();
		model.addSelectionListener(selectionModel -> heard.add(selectionModel.getSelectedElements()));
		GenericManager<String> manager = new GenericManager<>();
		manager.setModel(model);
		List<Object> shown = new ArrayList<>();

		SwingUtilities.invokeAndWait(() -> {
			JList<String> list = new JList<>(model);
			JComboBox<String> combo = new JComboBox<>(model);
			manager.addItem("c");
			shown.add(list.getModel().getSize());
			manager.setSelectedIndex(1);
			shown.add(combo.getSelectedItem());
			manager.setSelectedItem("c");
			shown.add(combo.getSelectedIndex());
			model.selectionChanged(new int[] { 2, 0 });
			manager.removeItem(1);
			shown.add(list.getModel().getElementAt(1));
		});
		assertEquals(List.of(3, "b", 2, "c"), shown);
		assertEquals(List.of(List.of("b"), List.of("c"), List.of("c", "a")), heard);
		assertEquals("c", model.getSelectedElement());

		// an item not in the model selects nothing
		manager.setSelectedItem("z");
		assertEquals(-1, manager.getItemIndex());
		assertNull(manager.getItem());
		assertNull(model.getSelectedElement());

		model.moveDown(0);
		assertEquals("[c, a]", model.toString());
		model.removeElement("z");
		model.set(0, "d");
		assertEquals(List.of("d", "a"), model.get(new int[] { 0, 1 }));
	}
}
