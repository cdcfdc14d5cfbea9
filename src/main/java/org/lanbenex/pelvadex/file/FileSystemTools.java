package org.lanbenex.pelvadex.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Enumeration;
import java.util.Set;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.poi.openxml4j.util.ZipSecureFile;
import org.lanbenex.pelvadex.text.NewLine;

/**
 * classe base per la costruzione di tool utilizzanti le classi base java.io.File.
 * 
 *
 */
public class FileSystemTools {
	
	// rende il costruttore privato, in quanto si tratta di una classe con tutti
	// metodi statici, quindi, che non necessita di costruttore
	private FileSystemTools() { }

	/**
	 * crea un file nel folder temporaneo per poi distruggerlo dopo.
	 * 
	 * @param prefix	prefisso per il nome da attribuire al file temporaneo
	 * @param suffix	suffisso del file temporaneo
	 * @return			il file temporaneo creato nelle temporary directory
	 * 					del sistema operativo
	 * @throws IOException eccezione nell'operazione di creazione da parte del sistema di gestione file
	 */
	public static File createTempFile(String prefix, String suffix) throws IOException {
		// The file is created with owner-only permissions; this attribute works only on POSIX file
		// systems, so elsewhere createTempFile throws UnsupportedOperationException.
		FileAttribute<Set<PosixFilePermission>> attr = PosixFilePermissions.asFileAttribute(
				PosixFilePermissions.fromString("rwx------"));
		File file = Files.createTempFile(prefix, suffix, attr).toFile();
		boolean ok;
		// The set calls use &= so every one is attempted, and any single failure makes the whole
		// method throw instead of returning the file.
		ok = file.setReadable(true, true);
		ok &= file.setWritable(true, true);
		ok &= file.setExecutable(true, true);
		if (ok) {
			return file;
		} else {
			throw new RuntimeException("failed to create temporary file");
		}
	}

	/** 
	 * crea un file con lo stesso nome del file in input con una diversa estensione,
	 * indicata come parametro, disponendolo nel medesimo elenco file.
	 * 
	 * @param xml		il file di partenza
	 * @param extension l'estensione da assegnare al nuovo file
	 * @return			il nuovo file
	 */
	public static File derive(File xml, String extension) {
		File dir = xml.getParentFile();
		String name = xml.getName();
		// Only the last extension is replaced: "a.tar.gz" with "zip" gives "a.tar.zip"; a name
		// without a dot just gets the extension appended.
		int dotIndex = name.lastIndexOf('.');
		if (dotIndex >= 0) { name = name.substring(0, dotIndex); }
		name += '.' + extension;
		return new File(dir, name);
	}

	/**
	 * esegue il copy del file su di un file di destinazione.
	 * 
	 * @param source		il file da copiare
	 * @param destination 	la directory o il file di destinazione del copy
	 */
	public static File copy(File source, File destination) throws IOException {
		File output;
		// A directory destination receives a file with the source name; any other destination is
		// used as the output path and overwritten.
		if (destination.isDirectory()) {
			output = new File(destination, source.getName());
		} else {
			output = destination;
		}
		
		try (
			FileInputStream fis = new FileInputStream(source);
			FileChannel in = fis.getChannel();
				) {
				try (
					FileOutputStream fos = new FileOutputStream(output);
					FileChannel out = fos.getChannel();
						) {
						// A single transferTo call may copy fewer bytes than requested, so it is
						// repeated from where the last one stopped until the whole file is copied.
						long length = source.length();
						long position = 0;
						long count;
						while (position < length && (count = in.transferTo(position, length - position, out)) > 0) {
							position += count;
						}
					}
		}
		return output;
	}
	
	/**
	 * legge il contenuto del file e lo scrive sul writer, terminando ogni riga
	 * con il newline di sistema.
	 * 
	 * TODO forse questo metodo è da spostare su di una classe più di servizio
	 * 
	 * @param lettura	il file da leggere
	 * @param output	tutte le write vengono effettuate su di questo writer
	 * @throws IOException eccezione sollevabile in caso di problemi di I/O ovvero di SF
	 */
	public static void read(File lettura, Writer output) throws IOException {
		try (
			FileReader fr = new FileReader(lettura);
			BufferedReader buff = new BufferedReader(fr);
				) {
				String line;
				while ((line = buff.readLine()) != null) {
					// Each line is written with the system newline, so the original line endings
					// are not preserved.
					output.write(line + NewLine.NEW_LINE);
				}
			}
	}

	/**
	 * crea un file zip a partire dal contenuto del folder indicato come secondo
	 * parametro.
	 * 
	 * @param destination	il file di destinazione con estensione .zip
	 * @param source		la directory da zippare
	 * @throws IOException eccezione sollevabile in caso di problemi di I/O ovvero di SF
	 */
	public static void zip(File destination, File source) throws IOException {
		// il path da zippare
		final Path sourceFolder = Paths.get(source.getAbsolutePath());
		//creo il file zip
		try (
			FileOutputStream fos = new FileOutputStream(destination);
			final ZipOutputStream zipOutputStream = new ZipOutputStream(fos);
				) {
			Files.walkFileTree(sourceFolder, new SimpleFileVisitor<Path>() {
				
				@Override
				public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
					final Path targetFile = sourceFolder.relativize(file);
					// Entry names are relative to the source folder, so the folder itself never
					// appears in the archive; only files are visited, so empty directories are
					// left out.
					zipOutputStream.putNextEntry(new ZipEntry(targetFile.toString()));
					// The whole file is loaded into memory before it is written to the archive.
					final byte[] bytes = Files.readAllBytes(file);
					zipOutputStream.write(bytes, 0, bytes.length);
					zipOutputStream.closeEntry();
					return FileVisitResult.CONTINUE;
				}			
			});
		}
	}
	
	/**
	 * funziona esattamente come l'overload.
	 * 
	 * @param zippedFile	il file zippato
	 * @param folder		la directory di arrivo
	 * @throws IOException  eccezione sollevabile in caso di problemi di I/O ovvero di SF
	 */
	public static void unzip(File zippedFile, File folder) throws IOException {
		ZipInputStreamAction folderWriter = new FolderWriterAction(folder);
		unzip(zippedFile, folderWriter);
	}
	
	/**
	 * estrae il contenuto del file zippato nella cartella.
	 * 
	 * @param file		il file zip da estrarre
	 * @param action	l'action da compiere durante il recupero dei contenuti dal file
	 * @return			la somma delle dimensioni restituite dall'action per ogni entry
	 * @throws IOException eccezione sollevabile in caso di problemi di I/O ovvero di SF
	 */
	public static long unzip(File file, ZipInputStreamAction action) throws IOException, ZipException {
		long size = 0;
		try (
			ZipSecureFile zipFile = new ZipSecureFile(file);
				) {
			// ZipSecureFile is used instead of a plain ZipFile so that the library's limits on
			// suspicious archives apply while reading.
			Enumeration<? extends ZipArchiveEntry> zipEntries = zipFile.getEntries();
			while (zipEntries.hasMoreElements()) {
				ZipArchiveEntry zipEntry = zipEntries.nextElement();
				try (
					InputStream in = zipFile.getInputStream(zipEntry);
						) {
					// Every entry stream is closed before the next one is opened; the total is the
					// sum of the sizes each action reports.
					size += action.execute(in, zipEntry);
				}
			}
		}
		return size;
	}
	
	/**
	 * verifica che un file faccia parte dei figli della directory indicata.
	 * 
	 * @param root	la directory di partenza
	 * @param file	il file da verificare contenuto
	 * @return		true se file è contenuto in root; falso altrimenti
	 */
	public static boolean isChildren(File root, File file) {
		File parent = file.getParentFile();
		// Walks up the parent chain comparing with File.equals, which compares paths as written,
		// so mixed relative and absolute paths are never matched.
		while (parent != null && !parent.equals(root)) { parent = parent.getParentFile(); }
		if (parent != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * recupera l'URI del file con riferimento alla directory root.
	 * 
	 * In pratica se il file risiede direttamente all'interno del folder si tratta
	 * di recuperare il suo nome, ovvero <code>file.getName()</code>.
	 * 
	 * @param folder	il folder entro il quale è ricercato il file
	 * @param file		il file di riferimento
	 * @return			la URI del file tale che, se risolta con URI di folder,
	 * 					restituisca file.
	 */
	public static URI getRelativeURI(File folder, File file) {
		// Both URIs are normalized first so that "." and ".." segments do not break relativize; if
		// file is not under folder, file's URI is returned unchanged.
		URI uriFolder = folder.toURI().normalize();
		URI uriFile = file.toURI().normalize();
		return uriFolder.relativize(uriFile);
	}
	
	/**
	 * recupera il file a partire dall'uri relativa alla directory di partenza.
	 * 
	 * @param folder	la directory di partenza
	 * @param fileRelativeUri	la URI del file relativa al folder
	 * @return			il file risolto con l'URI indicata
	 */
	public static File getFileFromUri(File folder, URI fileRelativeUri) {
		URI uriRoot = folder.toURI().normalize();
		URI uri = uriRoot.resolve(fileRelativeUri);
		return new File(uri);
	}
	
	/**
	 * rimuove tutti i file contenuti all'interno della directory, compreso la
	 * directory stessa.
	 * 
	 * @param file la directory o il file da rimuovere.
	 * @return true se l'operazione di rimozione è andata a buon fine, falso altrimenti
	 */
	public static boolean clean(File file) {
		// Files are removed before their directory, because delete fails on a directory that is
		// not empty. A missing file counts as success.
		boolean ok = true;
		if (file.exists()) {
			if (file.isDirectory()) {
				File[] contenuto = file.listFiles();
				// listFiles returns null on an I/O error; in that case the contents are skipped
				// and the delete that follows decides the result.
				if (contenuto != null) {
					for (File f : contenuto) {
						ok &= clean(f);	// andiamo in ricorsione fino alla fine
					}
				}
			}
			ok &= file.delete();
		}
		return ok;
	}
	
	/**
	 * effettua la copia, deep (in tutti quanti i livelli di sottodirectory), della
	 * directory sorgente, utilizzando il logger della classe.
	 * 
	 * @param source la directory sorgente da copiare
	 * @param destination la directory in cui inserire il copy
	 */
	@Deprecated
	public static void folderCopy(File source, File destination) throws NotDirectoryException, IOException {
		Logger logger = Logger.getLogger(FileSystemTools.class.getName());
		folderCopy(source, destination, logger);
	}

	/**
	 * effettua la copia, deep (in tutti quanti i livelli di sottodirectory), della
	 * directory sorgente.
	 * 
	 * @param source la directory sorgente da copiare
	 * @param destination la directory in cui inserire il copy
	 * @param logger logger da utilizzare per la notifica della operazione
	 */
	public static void folderCopy(File source, File destination, Logger logger) throws NotDirectoryException, IOException {
		logger.info("copying " + source.getAbsolutePath() + " to " + destination.getAbsolutePath());
		// Both ends must already be existing directories; this method never creates the top
		// destination.
		if (!source.isDirectory()) {
			throw new NotDirectoryException("invalid.file", source);
		}
		if (!destination.isDirectory()) {
			throw new NotDirectoryException("invalid.file", destination);
		}
		File[] files = source.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					// copy da cartella a cartella (genera un sotto folder)
					folderToFolderCopy(file, destination, logger);
				} else {
					copy(file, destination);
				}
			}
		}
	}

	private static void folderToFolderCopy(File source, File destination, Logger logger) throws NotDirectoryException, IOException {
		File output = new File(destination, source.getName());
		// The mkdir result is ignored; if it fails, the recursive call throws
		// NotDirectoryException for the output directory.
		output.mkdir();
		folderCopy(source, output, logger);
	}

	/** recupera un pre-costruito file filter in grado di non scartarne
	 * neanche uno.
	 * 
	 * @return il file filter completamente privo di alcun condizionamento di
	 * accettazione
	 */
	public static FilenameFilter getNullFileFilter() {
		// The pattern ".*" matches every name, so nothing is filtered out.
		return new PatternFileFilter(".*", "tutti i file");
	}

}
