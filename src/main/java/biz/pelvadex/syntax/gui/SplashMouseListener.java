/*
 * Closes the splash on any mouse click, which through SyntaxSplash.dispose also starts the
 * application.
 */
package biz.pelvadex.syntax.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SplashMouseListener extends MouseAdapter {

	private SyntaxSplash splash;

	public SplashMouseListener(SyntaxSplash splash) {
		this.splash = splash;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		this.splash.dispose();
	}

}
