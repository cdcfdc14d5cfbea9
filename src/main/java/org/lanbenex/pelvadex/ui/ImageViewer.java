package org.lanbenex.pelvadex.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

/**
 * Display an image at its own size
 */
public class ImageViewer extends JComponent {

	/** The serial version ID */
	private static final long serialVersionUID = 1L;

	/** The image shown, or null if none is loaded */
	private transient BufferedImage image;

	/**
	 * Load the image from a file, size the viewer on it and paint it
	 * @param imageFile		The image file; an unreadable file leaves the viewer empty
	 */
	public void setImage(File imageFile) {
		try {
			// ImageIO.read also returns null, without logging, when no reader knows the format.
			image = ImageIO.read(imageFile);
		} catch (IOException exc) {
			image = null;
			Logger.getLogger(getClass().getName()).log(Level.SEVERE, imageFile + ": " + exc);
		}
		// With no image the preferred size is 0 by 0.
		Dimension size = image == null ? new Dimension() 
				: new Dimension(image.getWidth(), image.getHeight());
		setPreferredSize(size);
		// revalidate lets the parent, such as a scroll pane, take up the new size; repaint shows
		// the new pixels.
		revalidate();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		// The superclass call paints the background first.
		super.paintComponent(graphics);
		if (image != null) {
			graphics.drawImage(image, 0, 0, this);
		}
	}
}
