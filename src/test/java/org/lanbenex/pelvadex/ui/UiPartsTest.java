/*
 * Tests small Swing parts: a tool bar that builds buttons from icon names, a scrolled image
 * viewer, a table area with its selection, cell directions, and a suffix file filter. Swing work
 * runs on the event thread through invokeAndWait, which returns only after the lambda has
 * finished. Each lambda records what it observes in a list, and the test thread compares that list
 * with the expected values afterwards. An assertion that fails inside a lambda reaches the test as
 * an InvocationTargetException thrown by invokeAndWait.
 */
package org.lanbenex.pelvadex.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lanbenex.pelvadex.tools.InvalidPathException;

class UiPartsTest {

	@Test
	void toolBarMakesButtonsFromIconsAndSelectsOne() throws Exception {
		// Filled on the event thread and read only after invokeAndWait has returned, so no further
		// locking is needed.
		List<Object> seen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			DefaultToolBar<JButton> bar = new DefaultToolBar<JButton>() {
				private static final long serialVersionUID = 1L;
			};
			// The Runnable lambda cannot pass InvalidPathException on, so it is rethrown as an
			// IllegalStateException and invokeAndWait reports it.
			try {
				// icons/dot.png is 1 pixel wide, too small to show: the short text stands in
				JButton first = bar.createButton("dot", "dot", "D", event -> seen.add("pressed"), "Dot", new JButton());
				bar.add(first);
				JButton second = new JButton();
				bar.add(second);
				// doClick runs the action listener at once, so "pressed" lands in the list before
				// the text and tooltip, which fixes the expected order.
				first.doClick();
				seen.add(first.getText());
				seen.add(first.getToolTipText());
				// Selecting the second button is expected to clear the first, giving [false,
				// true].
				bar.setSelected(second);
				seen.add(List.of(first.isSelected(), second.isSelected()));
				// No icon named "none" exists, so building its button is expected to fail before
				// the listener or button is used.
				assertThrows(InvalidPathException.class,
						() -> bar.createButton("none", "none", "N", null, "None", new JButton()));
			} catch (InvalidPathException exc) {
				throw new IllegalStateException(exc);
			}
		});
		assertEquals(List.of("pressed", "D", "Dot", List.of(false, true)), seen);
	}

	@Test
	void scrolledViewerShowsAnImageAtItsSize(@TempDir Path dir) throws Exception {
		File file = dir.resolve("red.png").toFile();
		// A 30 by 20 image filled with red, so any pixel the viewer paints inside that area, such
		// as (15, 10), must be red.
		BufferedImage red = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = red.createGraphics();
		graphics.setColor(Color.RED);
		graphics.fillRect(0, 0, 30, 20);
		graphics.dispose();
		ImageIO.write(red, "png", file);
		// Text written under a .png name gives a file that ImageIO cannot read as an image.
		File broken = Files.writeString(dir.resolve("broken.png"), "no image").toFile();

		List<Object> seen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			ImageViewer viewer = new ImageViewer();
			ScrolledImageViewer scrolled = new ScrolledImageViewer(viewer);
			scrolled.setImage(file);
			seen.add(viewer.getPreferredSize());
			// Gives the viewer the size it asks for, then paints it into a 30 by 20 image of the
			// same size.
			viewer.setSize(viewer.getPreferredSize());
			BufferedImage shot = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = shot.createGraphics();
			viewer.paint(g);
			g.dispose();
			seen.add(new Color(shot.getRGB(15, 10)));
			// a file that is no image leaves the viewer empty
			scrolled.setImage(broken);
			seen.add(viewer.getPreferredSize());
		});
		// new Dimension() is 0 by 0, the size expected once the broken file has emptied the
		// viewer.
		assertEquals(List.of(new Dimension(30, 20), Color.RED, new Dimension()), seen);
	}

	@Test
	void tableAreaAndDirections() throws Exception {
		List<Integer> seen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			TableArea area = new TableArea();
			// A model with one column, "name", and two rows, "a" and "b".
			area.setup(new DefaultTableModel(new Object[][] { { "a" }, { "b" } }, new Object[] { "name" }));
			// Expects the area's first child to be a scroll pane with the table as its view; the
			// casts fail otherwise.
			JTable table = (JTable) ((JScrollPane) area.getComponent(0)).getViewport().getView();
			// -1 is expected while no row is selected; after row 1 is selected, 1 is expected.
			seen.add(area.getSelectedIndex());
			table.setRowSelectionInterval(1, 1);
			seen.add(area.getSelectedIndex());
			seen.add(table.getRowCount());
		});
		assertEquals(List.of(-1, 1, 2), seen);

		// the next cell goes down one row, or right one column
		assertEquals(List.of(3, 8), List.of(Direction.VERTICAL.nextX(3), Direction.VERTICAL.nextY(7)));
		assertEquals(List.of(4, 7), List.of(Direction.HORIZONTAL.nextX(3), Direction.HORIZONTAL.nextY(7)));
	}

	@Test
	void suffixFilterTakesItsSuffixesInAnyCase() {
		// The suffix is given in lower case, yet "notes.TXT" must pass while "notes.xml" must not.
		SuffixFileFilter filter = new SuffixFileFilter(new String[] { ".txt" });
		assertTrue(filter.accept(new File("notes.TXT")));
		assertFalse(filter.accept(new File("notes.xml")));
	}
}
