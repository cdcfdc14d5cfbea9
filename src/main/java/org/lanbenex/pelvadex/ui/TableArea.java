package org.lanbenex.pelvadex.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/** 
 * Display a table inside a scrolled area
 */
public class TableArea extends JPanel {

	static final long serialVersionUID = 1L;
	/** The table representation */
	private JTable table;
	
	/**
	 * Initialize the grid table
	 */
	public TableArea() {
		table = new JTable();
		JScrollPane scrollArea = new JScrollPane(table);
		setLayout(new GridBagLayout());
		UITools.addComponent(this, scrollArea, 0, 0, 1, 3, 100, 100, 
				GridBagConstraints.BOTH, 2);
	}
	
	/**
	 * Set up the table model, which will be set throughout the grid creation
	 */
	public void setup(TableModel dataModel) {
		table.setModel(dataModel);
	}

	/**
	 * Always allows closing.
	 */
	public boolean closing() {
		return true;
	}

	public int getSelectedIndex()
	{
		// Returns -1 when no row is selected.
		return table.getSelectedRow();
	}
}
