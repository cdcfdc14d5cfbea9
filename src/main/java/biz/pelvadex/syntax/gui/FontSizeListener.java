package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.Syntax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * lancia il calcolo e la visualizzazione dell'albero con un font maggiorato.
 * 
 *
 */
public class FontSizeListener implements ActionListener {
	
	private Syntax syntax;
	private float size;
	
	/**
	 * costruttore.
	 * @param size the size of the font
	 * @param syntax the syntax
	 */
	public FontSizeListener(float size, Syntax syntax) {
		this.syntax = syntax;
		this.size = size;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		JMenuItem item = (JMenuItem) e.getSource();
		// Depends on the font size items being in the fourth menu, index 3, of the menu bar.
		JMenu menu = syntax.getJMenuBar().getMenu(3);
		int nItem = menu.getItemCount();
		
		// Removes the marker icon from every item, then puts it on the clicked one only, so one
		// size at a time is marked.
		for (int i=0;i < nItem;i++) {
			menu.getItem(i).setIcon(null);
		}
		
		item.setIcon(syntax.image);
		syntax.setSize(this.size);
		
		
	}
}
