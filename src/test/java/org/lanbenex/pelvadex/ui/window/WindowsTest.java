/*
 * Tests DefaultFrame and DefaultDialog built around an OkPanel whose answers the test sets. setup
 * is expected to pass the manager to the panel and show the window with the expected title. The
 * root pane's default button calls okAction, and the window is expected to close only when both
 * okAction and closing return true. A modal dialog's setup blocks, so the dialog test starts it
 * with invokeLater and polls the event thread until the dialog shows.
 */
package org.lanbenex.pelvadex.ui.window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.lanbenex.pelvadex.ui.panel.DefaultPanel;
import org.lanbenex.pelvadex.ui.window.dialog.DefaultDialog;

class WindowsTest {

	@Test
	void frameShowsThePanelAndItsOkButtonClosesIt() throws Exception {
		OkPanel panel = new OkPanel();
		List<Object> seen = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			DefaultFrame<OkPanel, String> frame = new DefaultFrame<>(panel);
			// With DISPOSE_ON_CLOSE, closing disposes the frame and isDisplayable turns false. The
			// second frame keeps JFrame's default HIDE_ON_CLOSE, so OK only hides it.
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			frame.setup("manager");
			seen.add(panel.manager);
			seen.add(frame.getTitle());
			seen.add(frame.isShowing());
			// OK refused by the panel keeps the window; a closing veto keeps it too
			panel.ok = false;
			frame.getRootPane().getDefaultButton().doClick();
			panel.ok = true;
			panel.closing = false;
			frame.getRootPane().getDefaultButton().doClick();
			seen.add(frame.isDisplayable());
			panel.closing = true;
			frame.getRootPane().getDefaultButton().doClick();
			seen.add(frame.isDisplayable());

			// a window that only hides on close is hidden by OK
			DefaultFrame<OkPanel, String> hiding = new DefaultFrame<>(new OkPanel());
			hiding.setup("other");
			hiding.getRootPane().getDefaultButton().doClick();
			seen.add(hiding.isVisible());
			hiding.dispose();
		});
		assertEquals(List.of("manager", "Test window", true, true, false, false), seen);
		// okAction runs on all three clicks, including the refused one, which gives 3. The hiding
		// frame has a panel of its own.
		assertEquals(3, panel.okCalls);
	}

	@Test
	void modalDialogSetupReturnsAfterOk() throws Exception {
		OkPanel panel = new OkPanel();
		AtomicReference<DefaultDialog<OkPanel, String>> dialog = new AtomicReference<>();
		CountDownLatch returned = new CountDownLatch(1);
		SwingUtilities.invokeAndWait(() -> dialog.set(new DefaultDialog<>(panel)));
		// invokeLater, because the modal setup does not return until OK. The event queue keeps
		// running while the modal dialog is open, so the invokeAndWait calls that follow still
		// run.
		SwingUtilities.invokeLater(() -> {
			dialog.get().setup("manager");
			returned.countDown();
		});
		waitFor(() -> dialog.get().isShowing());
		assertEquals("manager", panel.manager);
		SwingUtilities.invokeAndWait(() -> dialog.get().getRootPane().getDefaultButton().doClick());
		// The latch counts down only once setup has returned, which proves that OK ended the modal
		// wait.
		assertTrue(returned.await(10, TimeUnit.SECONDS));
		assertFalse(dialog.get().isVisible());
		SwingUtilities.invokeAndWait(() -> dialog.get().dispose());
	}

	/** Waits for something that the event thread does in its own time. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls for at most 10 seconds.
		long end = System.currentTimeMillis() + 10000;
		AtomicReference<Boolean> done = new AtomicReference<>(false);
		while (!done.get() && System.currentTimeMillis() < end) {
			// The condition reads Swing state, so it is evaluated on the event thread.
			SwingUtilities.invokeAndWait(() -> {
				try {
					done.set(condition.call());
				} catch (Exception exc) {
					throw new IllegalStateException(exc);
				}
			});
			if (!done.get()) {
				// Pauses between polls so the event thread can make progress.
				Thread.sleep(10);
			}
		}
		// Fails the test if the deadline passed before the condition became true.
		assertTrue(done.get());
	}
}

/** A panel whose OK and closing answers the test sets; its texts are in OkPanel.properties. */
class OkPanel extends DefaultPanel<String> {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by setup and read by the tests.
	 */
	String manager;
	boolean ok = true;
	boolean closing = true;
	/**
	 * Counts every okAction call, whether accepted or refused.
	 */
	int okCalls;

	@Override
	public void setup(String manager) {
		this.manager = manager;
	}

	@Override
	public boolean okAction() {
		okCalls++;
		return ok;
	}

	@Override
	public boolean closing() {
		return closing;
	}
}
