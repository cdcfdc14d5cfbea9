package org.lanbenex.pelvadex.ui.panel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;

import org.lanbenex.pelvadex.ui.GenericSelectionModel;
import org.lanbenex.pelvadex.ui.UITools;

/**
 * Display a list inside a scrolled area; its selection changes go to the model. The add and
 * remove buttons and the double click editing are there only when enabled.
 */
public abstract class ListArea<T> extends JPanel implements MouseListener {

	static final long serialVersionUID = 1L;
	/** The list representation */
	private JList<T> list;
	/** The model shown, replaced on each setup */
	private GenericSelectionModel<T> model;
	/** False while the selection is changed without telling the model */
	private boolean notify;
	/** True if a double click edits the item */
	private boolean edit;

	/**
	 * Initialize the scrolled list
	 * @param add		true to show a button calling addAction
	 * @param remove	true to show a button calling remAction on the selected item
	 * @param edit		true to call editAction on a double clicked item
	 */
	public ListArea(boolean add, boolean remove, boolean edit) {
		this.edit = edit;
		notify = true;
		list = new JList<T>();
		list.addMouseListener(this);
		list.addListSelectionListener((ListSelectionEvent event) -> {
			// Only the settled selection is passed on, not each step of a drag; before the first
			// setup there is no model to tell.
			if (notify && !event.getValueIsAdjusting() && model != null) {
				model.selectionChanged(list.getSelectedIndices());
			}
		});
		JScrollPane scrollArea = new JScrollPane(list);
		setLayout(new GridBagLayout());
		UITools.addComponent(this, scrollArea, 0, 0, 1, 3, 100, 100, 
				GridBagConstraints.BOTH, 2);
		if (add) {
			JButton addButton = new JButton("add");
			addButton.addActionListener(event -> addAction());
			UITools.addComponent(this, addButton, 1, 0, 1, 1, 1, 1, 
					GridBagConstraints.HORIZONTAL, 2);
		}
		if (remove) {
			JButton removeButton = new JButton("remove");
			removeButton.addActionListener(event -> {
				int index = list.getSelectedIndex();
				// getSelectedIndex gives the lowest selected index, so with several items selected
				// only the first is removed; with none selected nothing happens.
				if (index >= 0) remAction(index, getItem(index));
			});
			UITools.addComponent(this, removeButton, 1, 1, 1, 1, 1, 1, 
					GridBagConstraints.HORIZONTAL, 2);
		}
	}

	/**
	 * Add a new item
	 */
	public abstract void addAction();

	/**
	 * Remove an item
	 * @param index		The index of the item
	 * @param item		The item
	 */
	public abstract void remAction(int index, T item);

	/**
	 * Edit an item
	 * @param index		The index of the item
	 * @param item		The item
	 */
	public abstract void editAction(int index, T item);

	/**
	 * Set up the list with a new model
	 */
	public void setup(GenericSelectionModel<T> model) {
		// The model is stored first: the list clears its selection on the change, and that goes
		// to the new model.
		this.model = model;
		list.setModel(model);
	}

	public GenericSelectionModel<T> getModel() {
		return model;
	}

	public void setCellRenderer(ListCellRenderer<? super T> renderer) {
		list.setCellRenderer(renderer);
	}

	/**
	 * Select one item, or none for a negative index
	 * @param index		The index to be selected
	 * @param notify	true to tell the model and its listeners, false otherwise
	 */
	public void setSelectedIndex(int index, boolean notify) {
		// The selection listener runs during the calls below, so the flag must be set before them
		// and reset after.
		this.notify = notify;
		if (index < 0) {
			list.clearSelection();
		} else {
			list.setSelectedIndex(index);
		}
		this.notify = true;
	}

	/**
	 * Find the item under the mouse
	 * @return		The index of the item, or -1 if the mouse is on no item
	 */
	public int findItemIndex(MouseEvent event) {
		Point point = event.getPoint();
		int index = list.locationToIndex(point);
		if (index >= 0) {
			// locationToIndex gives the nearest item, also below the last one.
			Rectangle bounds = list.getCellBounds(index, index);
			// A null bounds means the index is outside the list, and is treated as no item.
			if (bounds == null || !bounds.contains(point)) index = -1;
		}
		return index;
	}

	/**
	 * Obtain an item of the model
	 * @return		The item, or null if the index is out of the model
	 */
	public T getItem(int index) {
		T item = null;
		if (model != null && index >= 0 && index < model.getSize()) {
			// Before the first setup the model is null, and every index gives null.
			item = model.get(index);
		}
		return item;
	}

	public void setFontSize(float size) {
		list.setFont(list.getFont().deriveFont(size));
	}

	@Override
	public void mousePressed(MouseEvent event) {
		// The double click is caught on the press of the left button; a press beside the items
		// edits nothing.
		if (edit && event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 2) {
			int index = findItemIndex(event);
			if (index >= 0) editAction(index, getItem(index));
		}
	}

	@Override
	public void mouseClicked(MouseEvent event) {
	}

	@Override
	public void mouseReleased(MouseEvent event) {
	}

	@Override
	public void mouseEntered(MouseEvent event) {
	}

	@Override
	public void mouseExited(MouseEvent event) {
	}
}
