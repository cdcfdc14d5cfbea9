/*
 * Shows a welcome page in a frame that closes on a click or a key press. Closing it in any way
 * starts the application through the overridden dispose.
 */
package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.Syntax;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.border.LineBorder;

import org.lanbenex.pelvadex.ui.UITools;

public class SyntaxSplash extends JFrame {

	private static final long serialVersionUID = 1L;

	public SyntaxSplash() {
		setSize(800, 500);
		setLocation(200, 100);
		greetings();
	}

	private void greetings() {
		JEditorPane greetPane = new JEditorPane();
		greetPane.setBorder(new LineBorder(Color.blue));
		greetPane.setEditable(false);
		greetPane.setContentType("text/html");
		try {
			// The page comes from the classpath. If it is missing or fails to load, the error is
			// printed and the frame is still built with an empty pane.
			URL greetURL = getClass().getClassLoader().getResource("greetings.html");
			greetPane.setPage(greetURL);
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
		Container contentPane = getContentPane();
		contentPane.removeAll();
		contentPane.setLayout(new GridBagLayout());
		UITools.addComponent(contentPane, greetPane, 0, 0, 1, 1, 100, 1000,
				GridBagConstraints.BOTH, 50);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		MouseListener mouseListener = new SplashMouseListener(this);
		KeyListener keyListener = new SplashKeyListener(this);
		// The content pane is made focusable so it can receive key presses. Clicks on the editor
		// pane are delivered to that pane, so it gets the mouse listener as well.
		contentPane.addMouseListener(mouseListener);
		contentPane.addKeyListener(keyListener);
		contentPane.setFocusable(true);
		greetPane.addMouseListener(mouseListener);
	}


	@Override
	public void dispose() {
		super.dispose();
		Syntax.start();
	}

}
