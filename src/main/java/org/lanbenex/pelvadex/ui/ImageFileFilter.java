package org.lanbenex.pelvadex.ui;

/**
 * A file filter for image, in order to choose correctly an image file (.png, .gif, .jpeg)
 */
public class ImageFileFilter extends SuffixFileFilter {
	
	/** The supported images */
	private static final String[] SUFFIXES = {".png", ".jpg", ".jpeg", ".gif"};

	/**
	 * Initialize the filter with supported images
	 */
	public ImageFileFilter() {
		super(SUFFIXES);
	}	
}
