/*
 * Checks one feature, projected by a ConstraintType, against a fixed value, the parent or an
 * earlier sibling, using a ConstraintOperator and the type's inheritance map. When first and
 * second are both zero it is a precondition on the rule instance; otherwise only the relation
 * index equal to second is tested, against the slot named by first.
 */
package biz.pelvadex.syntax.model.constraint;

import biz.pelvadex.syntax.model.properties.PartOfSpeech;
import biz.pelvadex.syntax.model.properties.PropertiesMap;
import biz.pelvadex.syntax.model.rule.RuleApplication;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StandardConstraint implements Constraint {
     /**
      * Slot numbers: 0 stands for the parent, and a positive number stands for the child at that
      * 1-based position in the current rule application.
      */
     private int first;
     private int second;

     private ConstraintType type;
     private String value;
     private ConstraintOperator operator;

     public StandardConstraint(int first, int second, ConstraintType type, String value, ConstraintOperator operator) {
          this.first = first;
          this.second = second;
          this.type = type;
          this.value = value;
          this.operator = operator;
     }

     /**
      * Only a precondition, with first and second both 0, is tested here; for any other pair of
      * slots this returns true and the relation check does the work.
      */
     @Override
     public boolean check(AbstractWord parent, PropertiesMap parentProperties) {
          boolean ok = true;
          if (first == 0 && second == 0) {
               String projection = type.project(parent, parentProperties);
               Map<String, List<String>> inheritance = type.getInheritance();
               ok = operator.check(projection, value, inheritance);
          }
          return ok;
     }
     
     @Override
     public boolean check(int relationIndex, AbstractWord parent, PropertiesMap parentProperties, AbstractWord child) {
          boolean ok;
          if (second == relationIndex) {
               ok = false;
               PartOfSpeech partOfSpeech = child.getPartOfSpeech();
               // A child with no part-of-speech alternatives fails, because ok stays false;
               // otherwise the child passes as soon as any one alternative satisfies the operator.
               if (!partOfSpeech.isEmpty()){
                    Iterator<PropertiesMap> iterator = partOfSpeech.iterator();
                    Map<String, List<String>> inheritance = type.getInheritance();
                    while (!ok && iterator.hasNext()) {
                         PropertiesMap childProperties = iterator.next();
                         String childProjection = type.project(child, childProperties);
                         if (first == relationIndex) {
                              // arco tra il candidato child ed un fatto di riferimento
                              ok = operator.check(childProjection, value, inheritance);
                         } else if (first == 0) {
                              // unaro rispetto alla regola
                              String parentProjection = type.project(parent, parentProperties);
                              // The parent's projection is passed as the value, so the inheritance
                              // lookup uses the parent's class, and a child projected to one of
                              // its subclasses also passes.
                              ok = operator.check(childProjection, parentProjection, inheritance);
                         } else {
                              // binario ma non con il padre e nemmeno con il candidato
                              if ( parent.isComplete() ) {
                                   // When parent.isComplete() is true, the sibling comparison is
                                   // skipped and the child passes.
                                   ok = true;
                              } else {
                                   RuleApplication currApplication = parent.getCurrentApplication();
                                   List<AbstractWord> children = currApplication.getChildren();
                                   // Because first is 1-based, first=1 with second=3 compares the
                                   // third candidate with children.get(0); the sibling must
                                   // already be in the current application.
                                   AbstractWord sibling = children.get(first-1);
                                   Iterator<PropertiesMap> siblingIterator = sibling.getPartOfSpeech().iterator();
                                   ok = false;
                                   while ( !ok && siblingIterator.hasNext()) {
                                        PropertiesMap siblingProperties = siblingIterator.next();
                                        String siblingProjection = type.project(sibling, siblingProperties);
                                        ok = operator.check(childProjection, siblingProjection, inheritance);
                                   }
                              }  
                         }
                    }
               }
          } else {
               // Relation indices other than second are not constrained by this instance.
               ok = true;
          }
          return ok;
     }

	@Override
	public PropertiesMap getConstraintProperties() {
		PropertiesMap propertiesMap;
		if ( first == 0 && second == 0 ) { // precondizione
			// For NOT_EQUALS, opValue is null, so getProperty receives null for a negated
			// precondition.
			String opValue = operator.getValue(value);
			propertiesMap = type.getProperty(opValue);  
		} else {
			propertiesMap = new PropertiesMap();
		}
		return propertiesMap;
	}
}
