/*
 * Enumerates the word features a rule constraint can test, and each constant passes every
 * operation to its own ConstraintTypeManager instance. Parsing goes through getFieldsNumber,
 * getValue and getOperator on an array of fields, and bad input is reported as InvalidFileFormat.
 * Matching goes through project, which reduces a word and one of its property maps to a string,
 * and through getInheritance, which supplies the subclass lists that the operators consult.
 */
package biz.pelvadex.syntax.model.constraint;

import biz.pelvadex.syntax.model.InheritanceMap;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.services.rules.constraints.CasusManager;
import biz.pelvadex.syntax.services.rules.constraints.ChildLemmaManager;
import biz.pelvadex.syntax.services.rules.constraints.ConstraintTypeManager;
import biz.pelvadex.syntax.services.rules.constraints.FormManager;
import biz.pelvadex.syntax.services.rules.constraints.GenderManager;
import biz.pelvadex.syntax.services.rules.constraints.LemmaManager;
import biz.pelvadex.syntax.services.rules.constraints.MoodManager;
import biz.pelvadex.syntax.services.rules.constraints.NumberManager;
import biz.pelvadex.syntax.services.rules.constraints.PSpeechManager;
import biz.pelvadex.syntax.services.rules.constraints.PersonManager;
import biz.pelvadex.syntax.services.rules.constraints.RuleConstraintManager;
import biz.pelvadex.syntax.services.rules.constraints.TenseManager;
import biz.pelvadex.syntax.services.rules.constraints.VoiceManager;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public enum ConstraintType {
     
     PSPEECH(new PSpeechManager()), 
     GENDER(new GenderManager()), 
     NUMBER(new NumberManager()),
     CASUS(new CasusManager()), 
     MOOD(new MoodManager()), 
     VOICE(new VoiceManager()), 
     TENSE(new TenseManager()),
     PERSON(new PersonManager()), 
     LEMMA(new LemmaManager(3)), 
     FORM(new FormManager()), 
     CHILD(new ChildLemmaManager()),
     RULE(new RuleConstraintManager());

     /**
      * Each manager is created once per constant, so any state that setInheritance changes in it
      * is shared by every constraint of that type.
      */
     private ConstraintTypeManager manager;

     ConstraintType(ConstraintTypeManager manager) {
          this.manager = manager;
     }

     public String getValue(String[] fields, int parity) throws InvalidFileFormat {
          return manager.getValue(fields, parity);
     }

     public ConstraintOperator getOperator(String[] fields, int pairity) throws InvalidFileFormat {
          return manager.getOperator(fields, pairity);
     }

     public String project(AbstractWord ruleInstance, PropertiesMap propertiesMap) {
          return manager.project(ruleInstance, propertiesMap);
     }

     public void setInheritance(InheritanceMap inheritance) {
          manager.setInheritance(inheritance);
     }

     public InheritanceMap getInheritance() {
          return manager.getInheritance();
     }

     public int getFieldsNumber(String[] fields, int parity) {
          return manager.getFieldsNumber(fields, parity);
     }

	/**
	 * Turns a constraint value into the properties it fixes; StandardConstraint passes the
	 * operator's value here, and for NOT_EQUALS that value is null.
	 */
	public PropertiesMap getProperty(String value) {
		return manager.getProperty(value);
	}
}
