package org.lanbenex.pelvadex.ui.panel;

import javax.swing.JPanel;

/**
 * Panel shown by a default window, which adds the OK button.
 * 
 * @param <M> the manager of the panel
 */
public abstract class DefaultPanel<M> extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Set up the components with the manager, before the window is shown
	 * @param manager		The manager of the panel
	 */
	public abstract void setup(M manager);

	/**
	 * Called when the OK button is pressed
	 * @return		true to close the window, false to keep it open
	 */
	public boolean okAction() {
		// The default accepts at once; a panel that checks its input returns false so the window
		// stays open.
		return true;
	}

	/**
	 * Called when the window is disposed
	 * @return		true to allow the closing, false to veto it
	 */
	public boolean closing() {
		// The default never vetoes the closing.
		return true;
	}
}
