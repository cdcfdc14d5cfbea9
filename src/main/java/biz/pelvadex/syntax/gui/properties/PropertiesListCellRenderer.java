/*
 * Renders each PropertiesMap as its toString text and greys out the maps that fail a
 * PropertiesFilterCondition. The condition is built from the rules, the director's selected word
 * and the phrase. setup must run before any cell is drawn, because the condition stays null until
 * then.
 */
package biz.pelvadex.syntax.gui.properties;

import biz.pelvadex.syntax.gui.SyntaxDirector;
import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.services.properties.PropertiesFilterCondition;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class PropertiesListCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;
	private PropertiesFilterCondition condition;
	private SyntaxDirector director;
	
	public PropertiesListCellRenderer(SyntaxDirector director) {
		this.director = director;
	}

	/**
	 * The condition captures the selected word and phrase at call time, so this must be called
	 * again whenever they change, as PropertyChooser.refresh does.
	 */
	public void setup(RulesMap rules) {
		AbstractWord parent = this.director.getSelectedWord();
		Phrase phrase = this.director.getPhrase();
		this.condition = new PropertiesFilterCondition(rules, parent, phrase);
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list,
			Object object, int index, boolean isSelected, boolean cellHasFocus) {
		// The super call resets foreground and background on every call, so a grey background does
		// not carry over to the next cell the reused renderer draws.
		super.getListCellRendererComponent(list, object, index, isSelected,
				cellHasFocus);
		PropertiesMap properties = (PropertiesMap) object;
		String text = properties.toString();
		this.setText(text);
		// A failing map is greyed even when it is selected, overriding the selection background.
		if (!condition.check(properties)) {
			this.setBackground(Color.LIGHT_GRAY);
		}
		return this;
	}
}
