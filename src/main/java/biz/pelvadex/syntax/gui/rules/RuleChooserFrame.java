/*
 * Window titled "rules", 300 by 200 pixels at screen position 520,330, that holds the given
 * RuleChooser.
 */
package biz.pelvadex.syntax.gui.rules;

import javax.swing.JFrame;

/**
 * The Class RuleChooserFrame.
 */
public class RuleChooserFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public RuleChooserFrame(RuleChooser ruleChooser) {
		setSize(300, 200);
		setLocation(520, 330);
		setTitle("rules");
		add(ruleChooser);
	};

}
