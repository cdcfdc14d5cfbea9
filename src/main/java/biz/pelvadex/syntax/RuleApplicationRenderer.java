/*
 * Builds a display string for a rule application: the applied rule's id and description, each
 * passed through ColorWrapper.wrapColor with different numeric arguments, joined by " - ".
 */
package biz.pelvadex.syntax;

import biz.pelvadex.syntax.gui.ColorWrapper;
import biz.pelvadex.syntax.model.rule.Rule;
import biz.pelvadex.syntax.model.rule.RuleApplication;

public class RuleApplicationRenderer
{

  public String toHtmlString( final RuleApplication ruleApplication )
  {
    Rule rule = ruleApplication.getRule();
    return ColorWrapper.wrapColor( rule.getId(), 4 ) + " - " + ColorWrapper.wrapColor( rule.getDescription(), 5 );
  }

}
