package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.ApplicationCompleteException;
import biz.pelvadex.syntax.model.ApplicationIncompleteException;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.List;

/**
 * gestisce le modalità di inserimento del quantificatore.
 * 
 * <ul>
 * <li>DIRECT - inserimento diretto dopo la scelta di una parola di base</li>
 * <li>FORM - inserimento dopo la scelta di una parola di base</li>
 * <li>DICTIONARY - inserimento dopo la scelta dal lessico</li>
 * </ul>
 * 
 *
 */
enum Mode {

	/**
	 * Each constant holds one shared manager instance, used for every insertion in that mode.
	 */
	DIRECT("copy directly", new DirectModeManager()),
	FORM("copy in another form", new FormModeManager()),
	DICTIONARY("copy from dictionary", new DictionaryModeManager());
	
	
	private String description;
	private ModeManager manager;
	
	Mode(String description, ModeManager manager) {
		this.description = description;
		this.manager = manager;
	}
	
	/**
	 * restituisce la descrizione della modalità.
	 * 
	 * @return la descrizione leggibile
	 */
	public String description() {
		return description;
	}
	
	/**
	 * restituisce un array di descrizioni leggibili delle modalità.
	 *
	 * @return l'array di descrizioni.
	 */
	public static String[] descriptions() {
		// The array follows the declaration order of the constants.
		String[] descriptions = new String[values().length];
		for (int index = 0; index < values().length; index++) {
			descriptions[index] = values()[index].description;
		}
		return descriptions;
		
	}
	
	/**
	 * restitusce la modalità di inserimento trovata per una descrizione.
	 * 
	 * @param description la descrizione significativa della modalità
	 * @return la modalità
	 */
	public static Mode find(String description) {
		// Returns null when no description matches; if two descriptions were equal, the last match
		// would win.
		Mode value = null;
		for (Mode mode: values()) {
			if (mode.description.equals(description)) {
				value = mode;
			}
		}
		return value;
	}

	/**
	 * Passes the call straight to the manager of this mode.
	 */
	public void supplyInstance(List<AbstractWord> words, Dictionary dictionary, double order, SyntaxDirector director) throws UserExitException, ApplicationIncompleteException, ApplicationCompleteException {
		manager.supplyInstance(words, dictionary, order, director);
	}
}
