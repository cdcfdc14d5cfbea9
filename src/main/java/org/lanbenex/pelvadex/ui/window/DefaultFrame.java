package org.lanbenex.pelvadex.ui.window;

import javax.swing.JFrame;

import org.lanbenex.pelvadex.ui.panel.DefaultPanel;

/**
 * Default frame providing automatically a panel with OK button.
 * 
 * @param <P>
 *        client panel
 * @param <M>
 *        client manager
 * 
 * @see DefaultWindowAdaptor
 */
public class DefaultFrame<P extends DefaultPanel<M>, M> extends JFrame
	implements DefaultWindowAdaptable {
    private static final long serialVersionUID = 1L;

    /**
     * Frame adaptor.
     */
    private DefaultWindowAdaptor<M, P> adaptor;

    /**
     * Constructor.
     * 
     * @param panel
     *        frame panel
     */
    public DefaultFrame(P panel) {
	// Builds title, layout and OK button now; the frame is shown only by setup.
	this.adaptor = new DefaultWindowAdaptor<>(panel, this);
    }

    /**
     * Closing is vetoed when the panel's closing() returns false, so the window stays open.
     */
    @Override
    public void dispose() {
	/* veto on dispose */
	if (this.adaptor.getPanel().closing()) {
	    super.dispose();
	}
    }

    /**
     * Setups the panel with the manager and shows the frame.
     * 
     * @param manager
     *        client manager
     */
    public void setup(M manager) {
	this.adaptor.setup(manager);
    }

}
