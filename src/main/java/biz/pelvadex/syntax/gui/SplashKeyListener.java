/*
 * Closes the splash on any key press, and SyntaxSplash.dispose then starts the application.
 */
package biz.pelvadex.syntax.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SplashKeyListener extends KeyAdapter {

	private SyntaxSplash splash;

	public SplashKeyListener(SyntaxSplash splash) {
		this.splash = splash;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		this.splash.dispose();
	}

}
