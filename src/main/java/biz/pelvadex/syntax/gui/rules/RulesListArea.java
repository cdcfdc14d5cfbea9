/*
 * List area of rules whose add, remove and edit actions do nothing, so it and RuleChooser only
 * display rules and let the user select one.
 */
package biz.pelvadex.syntax.gui.rules;

import biz.pelvadex.syntax.model.rule.Rule;

import org.lanbenex.pelvadex.ui.panel.ListArea;

public class RulesListArea extends ListArea<Rule> {

	private static final long serialVersionUID = 1L;

	public RulesListArea() {
		super(false, false, false);
	}

	@Override
	public void addAction() {
		// void
	}

	@Override
	public void remAction(int index, Rule item) {
		// void
	}

	@Override
	public void editAction(int index, Rule item) {
		// void
	}

}
