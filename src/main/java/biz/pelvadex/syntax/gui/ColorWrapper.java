package biz.pelvadex.syntax.gui;

/**
 * avvolge un testo in uno span html, con il colore scelto a rotazione in base all'indice.
 * 
 *
 */
public class ColorWrapper {
	
	private static final String[] COLORS = {"gray", "black", "#4444ff", "gray", "00aa00", "44ff44" };

	public static String wrapColor(String text, int i) {
		// The index wraps around the six colours, so index 6 gets the same colour as index 0; a
		// negative index would go out of bounds.
		return "<span color='"+COLORS[i % COLORS.length] + "'>" + text + "</span>";
	}
}
