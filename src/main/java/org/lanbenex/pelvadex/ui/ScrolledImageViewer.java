package org.lanbenex.pelvadex.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * An image viewer with the appropriate scroll bar
 */
public class ScrolledImageViewer extends JComponent {

	/** The serial version ID */
	private static final long serialVersionUID = 1L;
	
	/** The display of the scroll bars */
	private JScrollPane scrollPane;
	/** The viewer itself */
	private ImageViewer imageViewer;
	
	/**
	 * Initialize the viewer
	 */
	public ScrolledImageViewer(ImageViewer imageViewer) {
		this.imageViewer = imageViewer;
		scrollPane = new JScrollPane(this.imageViewer);
		setLayout(new GridBagLayout());
		UITools.addComponent(this, scrollPane, 0, 0, 1, 1, 10, 10, 
				GridBagConstraints.BOTH, 0);
	}

	/**
	 * Set the scrolled image viewer by an image file
	 * @param imageFile		The image file (the real image to be scaled is the one loaded by the image viewer)
	 */
	public void setImage(File imageFile) {
		// The image is loaded and scaled by the wrapped viewer.
		imageViewer.setImage(imageFile);
	}
	
}
