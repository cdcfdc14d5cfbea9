/*
 * List area of PropertiesMap entries in which add, remove and edit do nothing. The only
 * interaction is a right-click: it asks for confirmation and, on OK, hands the clicked map to
 * director.chooseProperties.
 */
package biz.pelvadex.syntax.gui.properties;

import biz.pelvadex.syntax.gui.SyntaxDirector;
import biz.pelvadex.syntax.model.properties.PropertiesMap;

import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import org.lanbenex.pelvadex.ui.panel.ListArea;

public class PropertiesListArea extends ListArea<PropertiesMap> {

	private static final long serialVersionUID = 1L;
	private SyntaxDirector director;

	public PropertiesListArea(SyntaxDirector director) {
		super(false, false, false);
		this.director = director;
	}

	@Override
	public void addAction() {
	}

	@Override
	public void remAction(int index, PropertiesMap t) {
	}

	@Override
	public void editAction(int index, PropertiesMap t) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// The base handling runs first, so normal left-click behaviour is kept.
		super.mousePressed(e);
		if (e.getButton() == MouseEvent.BUTTON3) {
			int index = findItemIndex(e);
			PropertiesMap properties = getItem(index);
			String message = "select current properties: "
					+ properties.toString();
			// Only OK applies the choice; cancelling or closing the dialog leaves the director
			// untouched.
			if (JOptionPane.showConfirmDialog(null, message, "select properties", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
				director.chooseProperties(properties);
			}
		}
	}

}
