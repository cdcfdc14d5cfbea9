package org.lanbenex.pelvadex.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileSystemToolsTest {

	@TempDir
	Path dir;

	private File write(String path, String text) throws Exception {
		Path file = dir.resolve(path);
		Files.createDirectories(file.getParent());
		Files.writeString(file, text, StandardCharsets.UTF_8);
		return file.toFile();
	}

	private static String read(File file) throws Exception {
		return Files.readString(file.toPath(), StandardCharsets.UTF_8);
	}

	@Test
	void deriveAndCopy() throws Exception {
		File source = write("in/a.tar.gz", "data");
		assertEquals(new File(source.getParentFile(), "a.tar.zip"), FileSystemTools.derive(source, "zip"));
		assertEquals(new File("x/readme.txt"), FileSystemTools.derive(new File("x/readme"), "txt"));

		File out = dir.resolve("out").toFile();
		assertTrue(out.mkdir());
		// into a folder under the source's name, or onto a given file
		File copied = FileSystemTools.copy(source, out);
		assertEquals(new File(out, "a.tar.gz"), copied);
		assertEquals("data", read(copied));
		File other = new File(out, "b.bin");
		assertEquals(other, FileSystemTools.copy(source, other));
		assertEquals("data", read(other));
	}

	@Test
	void zipAndUnzipAFolderWithItsSubfolders() throws Exception {
		write("src/one.txt", "uno");
		write("src/sub/two.txt", "due");
		File zip = dir.resolve("all.zip").toFile();
		FileSystemTools.zip(zip, dir.resolve("src").toFile());

		File target = dir.resolve("unzipped").toFile();
		assertTrue(target.mkdir());
		FileSystemTools.unzip(zip, target);
		assertEquals("uno", read(new File(target, "one.txt")));
		assertEquals("due", read(new File(target, "sub/two.txt")));
		assertEquals(2, target.list().length);

		// other tools store each folder as an entry of its own
		File folders = dir.resolve("folders.zip").toFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(folders))) {
			out.putNextEntry(new ZipEntry("d/"));
			out.putNextEntry(new ZipEntry("d/e/"));
			out.putNextEntry(new ZipEntry("d/e/three.txt"));
			out.write("tre".getBytes(StandardCharsets.UTF_8));
		}
		FileSystemTools.unzip(folders, target);
		assertEquals("tre", read(new File(target, "d/e/three.txt")));
	}

	@Test
	void folderCopyCleanAndRelativeUris() throws Exception {
		File top = write("tree/top.txt", "t").getParentFile();
		write("tree/sub/deep/leaf.txt", "l");
		File copy = dir.resolve("copy").toFile();
		assertTrue(copy.mkdir());
		FileSystemTools.folderCopy(top, copy, Logger.getAnonymousLogger());
		assertEquals("l", read(new File(copy, "sub/deep/leaf.txt")));
		assertEquals("t", read(new File(copy, "top.txt")));

		// both ends must be existing folders
		File missing = new File(copy, "none");
		NotDirectoryException exc = assertThrows(NotDirectoryException.class,
				() -> FileSystemTools.folderCopy(top, missing));
		assertEquals("invalid.file", exc.getKey());
		assertTrue(exc.getMessage().endsWith(missing.getPath()));
		assertThrows(NotDirectoryException.class,
				() -> FileSystemTools.folderCopy(new File(top, "top.txt"), copy));

		File leaf = new File(copy, "sub/deep/leaf.txt");
		URI relative = FileSystemTools.getRelativeURI(copy, leaf);
		assertEquals("sub/deep/leaf.txt", relative.toString());
		assertEquals(leaf, FileSystemTools.getFileFromUri(copy, relative));
		assertTrue(FileSystemTools.isChildren(copy, leaf));
		assertFalse(FileSystemTools.isChildren(top, leaf));

		assertTrue(FileSystemTools.clean(copy));
		assertFalse(copy.exists());
		assertTrue(FileSystemTools.clean(copy));
	}

	@Test
	void filtersAndSizeWriter() throws Exception {
		File folder = write("f/report.XML", "").getParentFile();
		write("f/notes.txt", "");
		assertTrue(new File(folder, "sub").mkdir());

		ExtensionFileFilter xml = new ExtensionFileFilter(new String[] { ".xml", ".json" }, "data");
		assertEquals(Arrays.asList("report.XML", "sub"), sorted(folder.list(xml)));
		assertEquals(Arrays.asList("report.XML"), sorted(folder.list(new ExtensionFileFilter(".xml", "data", false))));
		assertEquals("data", xml.getDescription());

		PatternFileFilter pattern = new PatternFileFilter("n.*\\.txt", "notes");
		assertEquals(Arrays.asList("notes.txt"), sorted(folder.list(pattern)));
		assertFalse(new PatternFileFilter("txt", "whole name").accept(new File("a.txt")));
		assertEquals(3, folder.list(FileSystemTools.getNullFileFilter()).length);

		// counts the UTF-8 bytes written so far
		File out = new File(folder, "out.txt");
		try (SizePrintWriter writer = new SizePrintWriter(out)) {
			writer.getPrintWriter().print("abc");
			assertEquals(3, writer.size());
			writer.getPrintWriter().print("\u00e8");
			assertEquals(5, writer.size());
		}
		assertEquals("abc\u00e8", read(out));
	}

	private static java.util.List<String> sorted(String[] names) {
		Arrays.sort(names);
		return Arrays.asList(names);
	}
}
