package org.lanbenex.pelvadex.ui.window.dialog;

import javax.swing.JDialog;

import org.lanbenex.pelvadex.ui.panel.DefaultPanel;
import org.lanbenex.pelvadex.ui.window.DefaultWindowAdaptable;
import org.lanbenex.pelvadex.ui.window.DefaultWindowAdaptor;

/**
 * Default modal dialog providing automatically a panel with an OK button.
 * 
 * @param <P>
 *        panel type
 * @param <M>
 *        manager of the panel
 * 
 * @see DefaultWindowAdaptor
 */
public class DefaultDialog<P extends DefaultPanel<M>, M> extends JDialog
	implements DefaultWindowAdaptable {
    private static final long serialVersionUID = 1L;

    /**
     * The reference to the associate adaptor.
     */
    private DefaultWindowAdaptor<M, P> adaptor;

    /**
     * Constructor.
     * 
     * @param panel
     *        dialog panel
     */
    public DefaultDialog(P panel) {
	// The adaptor must exist before dispose can be called, because the overridden dispose reads
	// it.
	this.adaptor = new DefaultWindowAdaptor<M, P>(panel, this);
	// Modal, so setup blocks the caller until the dialog is hidden or disposed.
	setModal(true);
    }

    /**
     * Vetoed when closing() returns false; this also applies to disposal caused by
     * DISPOSE_ON_CLOSE.
     */
    @Override
    public void dispose() {
	/* veto on dispose */
	if (this.adaptor.getPanel().closing()) {
	    super.dispose();
	}
    }

    /**
     * Setups panel components to allow the user to manage it and finally to
     * see the window.
     * 
     * @param manager
     *        panel manager
     */
    public void setup(M manager) {
	this.adaptor.setup(manager);
    }

}
