package org.lanbenex.pelvadex.file;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

/**
 * estensione di file filter per il raccoglimento dalla pattern.
 * 
 * Classe adibita alla selezione di tutti i file che siano compatibili con il
 * pattern indicato nella costruzione del filtro.
 * 
 *
 */
public class PatternFileFilter extends FileFilter implements FilenameFilter {

	private String pattern;
	private String description;
	
	/**
	 * inizializza il filtro.
	 * 
	 * @param pattern		la pattern di analisi per il nome del file, espressa
	 * 						come espressione regolare java
	 * @param description	descrizione del filtro
	 */
	public PatternFileFilter(String pattern, String description) {
		this.pattern = pattern;
		this.description = description;
	}
	
	/* (non-Javadoc)
	 * @see java.io.FileFilter#accept(java.io.File)
	 */
	@Override
	public boolean accept(File file) {
		String name = file.getName();
		// String.matches must match the whole name, so "xml" rejects "a.xml" while ".*\\.xml"
		// accepts it; the regex is compiled again on every call.
		return name.matches(this.pattern);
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
		// The directory only builds the File; matching looks at the bare name alone.
		File file = new File(dir, name);
		return accept(file);
	}
	
}
