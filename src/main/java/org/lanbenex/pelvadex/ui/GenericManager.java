package org.lanbenex.pelvadex.ui;

/**
 * Manage the entities of a selection model, keeping track of the current index.  
 *
 * @param <T> the entity
 */
public class GenericManager<T> {
	
	/** The list of the entities */
	private GenericSelectionModel<T> model;
	
	/** The current index of the entity */
	private int index;
	
	/**
	 * Update the list table 
	 * @param model
	 */
	public void setModel(GenericSelectionModel<T> model) {
		this.model = model;
	}
	
	/**
	 * Obtain the current model represented by the list
	 * @return
	 */
	public GenericSelectionModel<T> getModel() {
		return model;
	}
	
	/**
	 * Get the index number of the list
	 */
	public int getItemIndex() {
		return index;
	}
	
	/**
	 * Change the index number of the list
	 * @param index
	 */
	public void setItemIndex(int index) {
		this.index = index;
	}
	
	/**
	 * Get the current selected item
	 * @return
	 */
	public T getItem() {
		T item;
		// A negative index means no current item and gives null.
		if (index >= 0) {
			item = model.get(index);
		} else {
			item = null;
		}
		return item;
	}
	
	/**
	 * Add a new entity to the list
	 * @param item
	 */
	public void addItem(T item) {
		model.append(item);
		// The index is looked up by equality, so a duplicate already present gives the earlier
		// index.
		setItemIndex(model.indexOf(item));
	}
	
	/**
	 * Remove an entity from the list
	 * @param index
	 */
	public void removeItem(int index) {
		// The stored index follows its item; removing the current item leaves no current item.
		model.removeElementAt(index);
		if (index == this.index) {
			setItemIndex(-1);
		} else if (index < this.index) {
			setItemIndex(this.index - 1);
		}
	}
	
	/**
	 * Set the current selected item, and update the index
	 */
	public void setSelectedItem(T item) {
		model.setSelectedItem(item);
		setItemIndex(model.indexOf(item));
	}
	
	/**
	 * Set the current selected index 
	 */
	public void setSelectedIndex(int index) {
		model.setSelectedIndex(index);
		setItemIndex(index);
	}
}
