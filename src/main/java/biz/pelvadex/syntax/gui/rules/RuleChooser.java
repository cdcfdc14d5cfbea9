/*
 * Swing list of the rules that may be applied to the word selected in the director. Each refresh
 * rebuilds the list and installs a new selection model with this chooser as its listener. The list
 * is empty when no properties are selected. While an incomplete application is in progress it
 * holds only that application's rule. Otherwise it holds the rules that RuleFilter accepts, sorted
 * by preference. Selections are forwarded to director.ruleSelected.
 */
package biz.pelvadex.syntax.gui.rules;

import biz.pelvadex.syntax.gui.SyntaxDirector;
import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.rule.Thresholds;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.services.rules.filter.RuleFilter;
import biz.pelvadex.syntax.utils.SyntaxPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.ListCellRenderer;

import org.lanbenex.pelvadex.ui.DefaultGenericSelectionModel;
import org.lanbenex.pelvadex.ui.GenericSelectionModel;
import org.lanbenex.pelvadex.ui.SelectionListener;

/**
 * The Class RuleChooser.
 */
public class RuleChooser extends RulesListArea implements SelectionListener {

	private static final long serialVersionUID = 1L;
	private RuleFilter ruleFilter;
	private SyntaxDirector director;

	public RuleChooser(SyntaxDirector director) {
		this.director = director;
		this.ruleFilter = new RuleFilter();
		RulesMap rules = this.director.getRules();
		Thresholds thresholds = rules.getThresholds();
		// Row colours come from the thresholds read from the director's rules here, and refresh
		// does not read them again.
		ListCellRenderer<Object> renderer = new RuleListCellRenderer(thresholds);
		setCellRenderer(renderer);
	}

	public void refresh() {
		PropertiesMap properties = director.getSelectedProperties();
		Rule rule = null;
		List<Rule> filtered;
		// With no selected properties the list is empty and no rule is selected automatically.
		if (properties == null) {
			filtered = new ArrayList<>();
		} else {
			SyntaxPreferences preferences = director.getPeferences();
			RulesMap rules = preferences.getRules();
			AbstractWord parent = director.getSelectedWord();
			// Once properties are selected, a selected word is required, since it is dereferenced
			// without a check.
			RuleApplication application = parent.getCurrentApplication();
			// se ho una regola applicata in corso... solo questa regola può
			// essere scelta
			if (application != null && !application.isComplete()) {
				filtered = new ArrayList<Rule>();
				rule = application.getRule();
				filtered.add(rule);
			} else {
				Phrase phrase = director.getPhrase();
				filtered = ruleFilter.filter(rules, properties, parent, phrase);
				Comparator<Rule> comparator = new PreferenceComparator();
				// Collections.sort sorts in place, so the list returned by the filter must be
				// modifiable.
				Collections.sort(filtered, comparator);
			}
		}
		// A fresh model is installed on each refresh, and selectionChanged reads from whichever
		// model setup last installed.
		GenericSelectionModel<Rule> model = new DefaultGenericSelectionModel<>(filtered);
		model.addSelectionListener(this);
		setup(model);
		// se ho un'unica regola... la seleziono
		if (rule != null) {
			// rule is set only in the in-progress branch, so that single rule is selected
			// automatically and filtered lists wait for the user.
			director.ruleSelected(rule);
		}
	}

	@Override
	public void selectionChanged(GenericSelectionModel<?> source) {
		GenericSelectionModel<Rule> model = getModel();
		Rule selected = model.getSelectedElement();
		director.ruleSelected(selected);
	}

}
