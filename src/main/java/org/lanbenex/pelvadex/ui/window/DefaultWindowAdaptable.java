package org.lanbenex.pelvadex.ui.window;

import java.awt.Container;
import java.io.Serializable;

import javax.swing.JRootPane;

/**
 * This interface provides basic operations required to build a window which
 * could be managed using <code>DefaultWindowAdaptor</code>.
 * 
 * The concrete window (frame or dialog) should implement this interface
 * and manage a reference the the adaptor. The dispose operation overriding
 * might require a modification due the veto operation done by the client
 * (through the panel). The method adds these instructions:
 * 
 * <pre><code>
 * public void dispose() {
 *     if (this.adaptor.getPanel().closing()) {
 * 	super.dispose();
 *     }
 * }
 * </code></pre>
 * 
 * @see DefaultWindowAdaptor
 * @see DefaultFrame
 * @see DefaultPanel
 */
public interface DefaultWindowAdaptable extends Serializable {

    /**
     * Sets the title.
     * 
     * @param title
     *        window title
     */
    public void setTitle(String title);

    /**
     * Gets the content pane to manage content using layout.
     * 
     * @return content container
     */
    public Container getContentPane();

    /**
     * Gets the root pane to allow to set the default button.
     * 
     * @return the root pane of the window
     */
    public JRootPane getRootPane();

    /**
     * Sets visible to window to be used to show it to user.
     * 
     * @param visible
     *        true to show the window, false to hide it
     */
    public void setVisible(boolean visible);

    /**
     * Returns the operation used when window is closed by the user.
     * 
     * @return operation to be done when the window is closed
     */
    public int getDefaultCloseOperation();

    /**
     * Closes and eventually destroys the window.
     */
    public void dispose();

}
