/*
 * Shows each rule as "id - description [preference]" and colours its background by preference
 * using the given thresholds.
 */
package biz.pelvadex.syntax.gui.rules;

import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.Thresholds;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class RuleListCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;
	private Thresholds thresholds;

	public RuleListCellRenderer(Thresholds thresholds) {
		this.thresholds = thresholds;
	}

	@Override
	public Component getListCellRendererComponent(
			JList<?> list,
			Object object,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {
		// The superclass call sets the default colours for selection and focus, and the background
		// set below overrides them when the rule has a preference.
		super.getListCellRendererComponent(list, object, index, isSelected, cellHasFocus);
		Rule rule = (Rule) object;
		Integer preference = rule.getPreference();
		String text = rule.getId() + " - " + rule.getDescription()
				+ " [" + preference + "]";
		setText(text);
		if (preference != null) {
			Color color = getColor(preference);
			setBackground(color);
		}
		return this;
	}

	private Color getColor(int preference) {
		int i = 0;
		// Scans the thresholds in index order and stops at the first one whose value is not above
		// the preference. With values 10, 5, 0 and preference 7 it stops at index 1.
		while (preference < thresholds.get(i).getValue()) {
			i++;
		}
		return thresholds.get(i).getColor();
	}

}
