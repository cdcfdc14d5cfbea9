/*
 * Listener that ends the JVM with status zero whenever an action fires.
 */
package biz.pelvadex.syntax.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * chiude l'applicazione.
 * 
 *
 */
public class ExitActionListener implements ActionListener {

	/**
	 * costruttore.
	 */
	public ExitActionListener() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		System.exit(0);
	}
}
