package org.lanbenex.pelvadex.file;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

/**
 * estensione di file filter.
 * 
 * Classe adibita alla selezione di tutti file riconosciuti dall'estensione.
 * 
 *
 */
public class ExtensionFileFilter extends FileFilter implements FilenameFilter {

	private final String[] extensions;
	private final String description;
	private final boolean acceptFolders;
	
	/**
	 * inizializza il filtro.
	 * 
	 * @param extension		estensione da adottare nel filtro
	 * @param description	descrizione del filtro
	 */
	public ExtensionFileFilter(String extension, String description) {
		this(new String[]{extension}, description, true);
	}
	
	/**
	 * inizializza il filtro.
	 * 
	 * @param extension		estensione da adottare nel filtro
	 * @param description	descrizione del filtro
	 * @param acceptFolders true per accettare anche le directory
	 */
	public ExtensionFileFilter(String extension, String description, boolean acceptFolders) {
		this(new String[]{extension}, description, acceptFolders);
	}

	/**
	 * inizializza il filtro.
	 * 
	 * @param extensions	l'array delle estensioni da non escludere
	 * @param description	la descrizione del filtro
	 */
	public ExtensionFileFilter(String[] extensions, String description) {
		this(extensions, description, true);
	}

	/**
	 * inizializza il filtro.
	 * 
	 * @param extensions	l'array delle estensioni da non escludere
	 * @param description	la descrizione del filtro
	 * @param acceptFolders true per accettare anche le directory
	 */
	public ExtensionFileFilter(String[] extensions, String description, boolean acceptFolders) {
		super();
		this.extensions = extensions;
		this.description = description;
		this.acceptFolders = acceptFolders;
	}

	/* (non-Javadoc)
	 * @see java.io.FileFilter#accept(java.io.File)
	 */
	@Override
	public boolean accept(File file) {
		// Directories are accepted before any extension check, and only when acceptFolders is
		// true; the loop is skipped entirely for them.
		boolean ok = this.acceptFolders && file.isDirectory();
		String name = file.getName().toLowerCase();
		int i = 0;
		int size = this.extensions.length;
		// Matching stops at the first extension that fits; an empty array rejects every plain
		// file.
		while(!ok && i < size) {
			// Both name and extension are lowercased, so ".XML" matches "report.xml". The test is
			// a plain suffix check, so "xml" without a dot also matches "fooxml".
			String extension = this.extensions[i++].toLowerCase();
			ok = name.endsWith(extension);
		}
		return ok;
	}

	/* (non-Javadoc)
	 * @see javax.swing.filechooser.FileFilter#getDescription()
	 */
	@Override
	public String getDescription() {
		return this.description;
	}

	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	@Override
	public boolean accept(File dir, String name) {
		// Rebuilds the File so the name-only callback shares the same rules, including the
		// directory check, which needs the real path.
		File file = new File(dir, name);
		return accept(file);
	}
	
}
