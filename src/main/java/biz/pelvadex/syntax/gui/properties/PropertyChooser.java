/*
 * Lists the property maps of the director's selected word and reports the chosen one back to the
 * director. refresh reloads the rules into the renderer and takes the word's PartOfSpeech entries,
 * or an empty PartOfSpeech when no word is selected. It then installs a new selection model with
 * this object as listener. A single entry is reported at once; otherwise null is reported until
 * the user picks one through selectionChanged.
 */
package biz.pelvadex.syntax.gui.properties;

import biz.pelvadex.syntax.gui.SyntaxDirector;
import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.pelvadex.ui.DefaultGenericSelectionModel;
import org.lanbenex.pelvadex.ui.GenericSelectionModel;
import org.lanbenex.pelvadex.ui.SelectionListener;

public class PropertyChooser extends PropertiesListArea implements
		SelectionListener {

	private static final long serialVersionUID = 1L;
	private PropertiesListCellRenderer renderer;
	private SyntaxDirector director;

	public PropertyChooser(SyntaxDirector director) {
		super(director);
		this.director = director;
		renderer = new PropertiesListCellRenderer(this.director);
		this.setCellRenderer(renderer);
	}

	public void refresh() {
		RulesMap rules = this.director.getRules();
		// The renderer is set up before the new model is installed, so cells are drawn against the
		// current rules and word.
		this.renderer.setup(rules);
		AbstractWord word = this.director.getSelectedWord();
		PartOfSpeech partOfSpeech;
		if (word != null) {
			partOfSpeech = word.getPartOfSpeech();
		} else {
			partOfSpeech = new PartOfSpeech();
		}
		List<PropertiesMap> valuesList = new ArrayList<>(partOfSpeech);
		GenericSelectionModel<PropertiesMap> model = 
				new DefaultGenericSelectionModel<PropertiesMap>(valuesList);
		model.addSelectionListener(this);
		this.setup(model);
		// With exactly one entry it is chosen automatically; with zero or several the director is
		// told that nothing is selected.
		if (valuesList.size() == 1) {
			PropertiesMap properties = valuesList.get(0);
			director.propertiesSelected(properties);
		} else {
			this.director.propertiesSelected(null);
		}
	}

	@Override
	public void selectionChanged(GenericSelectionModel<?> source) {
		// The event source is ignored; the selected element is read from the model currently
		// installed.
		GenericSelectionModel<PropertiesMap> model = getModel();
		PropertiesMap selected = model.getSelectedElement();
		this.director.propertiesSelected(selected);
	}
}
