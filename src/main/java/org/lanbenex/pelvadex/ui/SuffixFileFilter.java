/*
 * The description is loaded once at construction from a catalog named after the runtime class. A
 * subclass such as ImageFileFilter therefore reads its own catalog, not this one.
 */
package org.lanbenex.pelvadex.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.lanbenex.pelvadex.tools.MessageCatalog;

/**
 * A file filter accepting directories and files ending with one of the given suffixes. 
 */
public class SuffixFileFilter extends FileFilter {

	private String description;
	private String[] suffixes;

	/**
	 * Initialize the file filter
	 */
	public SuffixFileFilter(String[] suffixes) {
		this.suffixes = suffixes;
		initLocale();
	}

	private void initLocale() {
		MessageCatalog catalog = new MessageCatalog();
		catalog.loadCatalog(getClass().getName());
		description = catalog.translate("description");
	}
	
	@Override
	public boolean accept(File file) {		
		// The name is lowercased before matching, so suffixes must be given in lowercase.
		// "Photo.PNG" matches ".png", but a suffix ".PNG" would never match.
		String fileName = file.getName().toLowerCase();
		boolean accept = false;
		for (String suffix : suffixes) {
			if (fileName.endsWith(suffix)) accept = true;
		}
		// Directories pass even without a matching suffix, which keeps folders browsable in a file
		// chooser.
		if (accept == false && !file.isDirectory()) 
			return false;
			else return true;		
	}
	
	@Override
	public String getDescription() {
		return description;
	}	
}
