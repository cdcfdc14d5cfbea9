package org.lanbenex.pelvadex.ui.window;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.lanbenex.pelvadex.tools.MessageCatalog;
import org.lanbenex.pelvadex.ui.UITools;
import org.lanbenex.pelvadex.ui.panel.DefaultPanel;

/**
 * Default adaptor to use to implement window with a panel and an OK button.
 * 
 * This adaptor is designed to be used by a DefaultWindowAdaptable object.
 * A class could implement the following methods:
 * 
 * <pre>
 * <code>
 * public class MyFrame extends JFrame {
 *   private static final long serialVersionUID = 1L;
 * 
 *   private DefaultWindowAdaptor&lt;MyManager, MyPanel&gt; adaptor;
 * 
 *   public MyFrame(MyPanel panel) {
 *     this.adaptor = new DefaultWindowAdaptor&lt;MyManager, MyPanel&gt;(panel, this);
 *   }
 * 
 *   public void setup(MyManager manager) {
 *     this.adaptor.setup(manager);
 *   }
 * 
 *   public void dispose() {
 *     // veto on dispose
 *     if (this.adaptor.getPanel().closing()) {
 *       super.dispose();
 *     }
 *   }
 * }
 * </code>
 * </pre>
 * 
 * @param <M>
 *        client manager
 * @param <P>
 *        client panel
 * @see MessageCatalog
 * @see DefaultPanel
 * @see DefaultWindowAdaptable
 * @see DefaultFrame
 */
public class DefaultWindowAdaptor<M, P extends DefaultPanel<M>> implements
	ActionListener, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Reference to connected panel.
     */
    private P panel;

    /**
     * Reference to the UI adaptable object.
     */
    private DefaultWindowAdaptable adaptable;

    /**
     * Creates the adaptor and setups a frame to manage the content panel
     * adding an OK button. The window title and the OK button strings are
     * loaded according to the panel class setting this adaptor as listener
     * on the OK button.
     * 
     * The resource contains three strings:
     * 
     * <pre>
     * &lt;ul&gt;
     * &lt;li&gt;titleString: window title&lt;/li&gt;
     * &lt;li&gt;okString: OK button label&lt;/li&gt;
     * &lt;li&gt;okTooltip: OK button tooltip&lt;/li&gt;
     * &lt;/ul&gt;
     * </pre>
     * 
     * @param panel
     *        panel to be combined with the OK button
     * @param adaptable
     *        adaptable frame
     */
    public DefaultWindowAdaptor(P panel, DefaultWindowAdaptable adaptable) {
	this.panel = panel;
	this.adaptable = adaptable;

	MessageCatalog mc = new MessageCatalog();
	// Resources are looked up by the panel class name, so each panel supplies its own title and OK
	// strings.
	mc.loadCatalog(panel.getClass().getName());

	/* setup title */
	adaptable.setTitle(mc.translate("titleString"));

	JButton ok = new JButton(mc.translate("okString"));
	ok.setToolTipText(mc.translate("okTooltip"));
	ok.addActionListener(this);

	/* change the window layout */
	Container contentPane = adaptable.getContentPane();
	contentPane.setLayout(new GridBagLayout());
	// The panel takes row 0 with weights 100 so it absorbs resizing; the button in row 1 with
	// weights 1 stays near its preferred size.
	UITools.addComponent(contentPane, this.panel, 0, 0, 1, 1, 100, 100,
		GridBagConstraints.BOTH, 2);
	UITools.addComponent(contentPane, ok, 0, 1, 1, 1, 1, 1,
		GridBagConstraints.NONE, 2);

	// Enter anywhere in the window triggers the OK action.
	adaptable.getRootPane().setDefaultButton(ok);
    }

    /**
     * Returns the client panel.
     * 
     * @return client panel
     */
    public P getPanel() {
	return this.panel;
    }

    /**
     * Setups all components to allow the user to manage the client panel and
     * finally to see the window.
     * 
     * @param itemManager
     *        manager for connected panel
     */
    public void setup(M itemManager) {
	/* update internal data with the current frame manager. */
	this.panel.setup(itemManager);

	// Setup must precede showing so the panel displays the manager's data; for a modal dialog this
	// call blocks until the dialog closes.
	this.adaptable.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	// okAction returning false keeps the window open, for example after a validation failure.
	boolean disposing = this.panel.okAction();
	if (disposing) {
	    int defaultCloseOperation = this.adaptable
		    .getDefaultCloseOperation();

	    // Honours the window's close policy: dispose only under DISPOSE_ON_CLOSE, otherwise just
	    // hide so the window can be shown again.
	    if (defaultCloseOperation == JFrame.DISPOSE_ON_CLOSE) {
		// Goes through the overridden dispose, so closing() can still veto.
		this.adaptable.dispose();
	    } else {
		this.adaptable.setVisible(false);
	    }
	}
    }

}
