/*
 * Renders a word like NullWordRenderer but passes every slot's text through
 * ColorWrapper.wrapColor. Children are rendered by a separate NullWordRenderer, so they get no
 * colouring of their own.
 */
package biz.pelvadex.syntax.gui.renderer;

import biz.pelvadex.syntax.gui.ColorWrapper;
import biz.pelvadex.syntax.model.word.AbstractWord;

/**
 * The Class ColorWordRenderer.
 */
public class ColorWordRenderer extends NullWordRenderer {

	/** The children renderer. */
	private AbstractWordRenderer childrenRenderer = new NullWordRenderer();

	/**
	 * {@inheritDoc}
	 *
	 * @see biz.pelvadex.syntax.gui.renderer.AbstractWordRenderer#wrap(java.lang.String, int)
	 */
	@Override
	public String wrap(String text, int slot) {
		return ColorWrapper.wrapColor(text, slot);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see biz.pelvadex.syntax.gui.renderer.AbstractWordRenderer#getChildrenText(biz.pelvadex.syntax.model.word.AbstractWord)
	 */
	@Override
	public String getChildrenText(AbstractWord word) {
		// Because the children text is plain, the whole bracketed list is coloured once, in slot
		// 3, by toString.
		return word.getChildrenText(childrenRenderer);
	}

}
