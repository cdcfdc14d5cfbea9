/*
 * Clicks a ColorButtonListener, finds the AlphaColorChooser dialog it opens, and checks which
 * colour the ColorListener is given on OK and on closing the window. The dialog is modal, so it is
 * opened with invokeLater to keep the test thread free. All work on its components goes through
 * invokeAndWait on the event thread. Each setColor call is put on a queue that the test polls with
 * a timeout.
 */
package org.lanbenex.pelvadex.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JColorChooser;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ColorButtonListenerTest {

	@Test
	void buttonOpensTheAlphaChooserAndOkGivesTheNewColor() throws Exception {
		BlockingQueue<Color> given = new LinkedBlockingQueue<>();
		// Starting at alpha 50 lets the test check that the chooser opens with the listener's
		// current alpha.
		AtomicReference<Color> current = new AtomicReference<>(new Color(255, 0, 0, 50));
		ColorListener colorListener = new ColorListener() {
			@Override
			public Color getColor() {
				return current.get();
			}

			@Override
			public void setColor(Color color) {
				current.set(color);
				given.add(color);
			}
		};
		AtomicReference<ColorButtonListener> button = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> button.set(new ColorButtonListener(colorListener)));

		SwingUtilities.invokeLater(() -> button.get().actionPerformed(null));
		AlphaColorChooser chooser = showingChooser();
		SwingUtilities.invokeAndWait(() -> {
			// the alpha slider is the panel's own, beside the color chooser
			JSlider slider = (JSlider) find(chooser, AlphaColorChooserPanel.class).getComponent(1);
			assertEquals(50, slider.getValue());
			find(chooser, JColorChooser.class).setColor(Color.BLUE);
			slider.setValue(100);
			// The default button confirms the choice, as the expected blue at alpha 100 shows.
			chooser.getRootPane().getDefaultButton().doClick();
		});
		assertEquals(new Color(0, 0, 255, 100), given.poll(10, TimeUnit.SECONDS));

		// closing the window instead of OK gives the listener its own color back
		SwingUtilities.invokeLater(() -> button.get().actionPerformed(null));
		AlphaColorChooser again = showingChooser();
		SwingUtilities.invokeAndWait(() -> {
			find(again, JColorChooser.class).setColor(Color.GREEN);
			again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING));
		});
		// Blue is expected, not green, because closing hands back the colour current already held.
		assertEquals(new Color(0, 0, 255, 100), given.poll(10, TimeUnit.SECONDS));
		SwingUtilities.invokeAndWait(() -> button.get().dispose());
	}

	/**
	 * Polls the open windows until a showing AlphaColorChooser appears or ten seconds pass,
	 * reading the window list on the event thread.
	 */
	private static AlphaColorChooser showingChooser() throws Exception {
		AtomicReference<AlphaColorChooser> found = new AtomicReference<>();
		long end = System.currentTimeMillis() + 10000;
		while (found.get() == null && System.currentTimeMillis() < end) {
			SwingUtilities.invokeAndWait(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof AlphaColorChooser && window.isShowing()) {
						found.set((AlphaColorChooser) window);
					}
				}
			});
			if (found.get() == null) {
				// the modal dialog opens in the event thread's own time
				Thread.sleep(10);
			}
		}
		assertTrue(found.get() != null);
		return found.get();
	}

	/**
	 * Depth-first search through nested containers for the first component of the given type;
	 * returns null if there is none.
	 */
	private static <C> C find(Container container, Class<C> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				C inner = find((Container) component, type);
				if (inner != null) {
					return inner;
				}
			}
		}
		return null;
	}
}
