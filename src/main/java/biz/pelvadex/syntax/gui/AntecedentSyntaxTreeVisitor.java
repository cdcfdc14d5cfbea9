package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.SyntaxTreeVisitor;
import biz.pelvadex.syntax.model.dictionary.DictionaryEntry;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.properties.Property;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.ComputedWord;
import biz.pelvadex.syntax.model.word.Word;

import javax.swing.JOptionPane;

/**
 * gestisce le azioni tipiche di sistemazione degli antecedenti 
 * per 
 * @see biz.pelvadex.syntax.model.word.AbstractWord#getAntecedent()
 * 
 * questo visitor considera le caselle concrete perché solo loro possono 
 * avere antecedenti, i virtuali ne sono privi. Inoltre si possono considerare solo 
 * le caselle che hanno la copertura del pronome.<br/>
 * Quando viene richiamato da parte dell'interfaccia grafica non ci si deve preoccupare di controllare 
 * questo. Nel caso in cui la casella non possa avere un antecedente non succede nulla, e' un problema dell'utente,
 * non del sistema.
 * 
 *
 */
public class AntecedentSyntaxTreeVisitor implements SyntaxTreeVisitor {
	
	/**
	 * Both actions are stateless, so one shared instance of each serves every visit.
	 */
	private static final PronounAction CHOOSE_ANTECEDENT = new ChooseAntecedentAction();
	private static final PronounAction RELEASE_ANTECEDENT = new ReleaseAntecedentAction();

	private SyntaxDirector director;
	
	/**
	 * @param syntax il direttore che svolge le azioni concrete.
	 */
	public AntecedentSyntaxTreeVisitor(SyntaxDirector syntax) {
		this.director = syntax;
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.word.ComputedWord)
	 */
	@Override
	public void visit(ComputedWord computedWord) {
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.word.Word)
	 */
	@Override
	public void visit(Word word) {
		// Only connectable words get a dialog; other nodes and non-connectable words are ignored
		// silently.
		if (word.isConnectable()) {
		    
			String message;
			PronounAction action;
			// The current antecedent decides the offer: none means choose one, an existing one
			// means release it.
			if (word.getAntecedent() == null) {
				message = "Do you want to choose an antecedent for " + word.getText() + "?";
				action = CHOOSE_ANTECEDENT;
			} else {
				message = "Do you want to release the antecedent for " + word.getText() + "?";
				action = RELEASE_ANTECEDENT;
			}
			int response = JOptionPane.showConfirmDialog(null, message, "Confirm action", JOptionPane.OK_CANCEL_OPTION);
			// With OK_CANCEL_OPTION the OK button returns the same value as YES_OPTION, so this
			// tests for OK; cancel or closing the dialog does nothing.
			if (response == JOptionPane.YES_OPTION) {
				action.perform(director, word);
			}

			
			
			
		}

	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.Phrase)
	 */
	@Override
	public void visit(Phrase phrase) {
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.rule.RuleApplication)
	 */
	@Override
	public void visit(RuleApplication ruleApplication) {
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.dictionary.DictionaryEntry)
	 */
	@Override
	public void visit(DictionaryEntry dictionaryEntry) {
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.properties.PropertiesMap)
	 */
	@Override
	public void visit(PropertiesMap propertiesMap) {
	}

	/* (non-Javadoc)
	 * @see biz.pelvadex.syntax.model.SyntaxTreeVisitor#visit(biz.pelvadex.syntax.model.properties.Property)
	 */
	@Override
	public void visit(Property propertiesNode) {
	}

}
