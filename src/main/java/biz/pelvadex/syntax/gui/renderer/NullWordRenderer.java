/*
 * Identity renderer: wrap and wrapEntity return the text unchanged, so toString and getText in
 * AbstractWordRenderer give plain text with no colouring or entity wrapping.
 */
package biz.pelvadex.syntax.gui.renderer;

import biz.pelvadex.syntax.model.word.AbstractWord;

/**
 * The Class NullWordRenderer.
 */
public class NullWordRenderer extends AbstractWordRenderer {

	/**
	 * {@inheritDoc}
	 *
	 * @see biz.pelvadex.syntax.gui.renderer.AbstractWordRenderer#wrap(java.lang.String, int)
	 */
	@Override
	public String wrap(String text, int slot) {
		return text;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see biz.pelvadex.syntax.gui.renderer.AbstractWordRenderer#wrapEntity(java.lang.String)
	 */
	@Override
	public String wrapEntity(String text) {
		return text;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see biz.pelvadex.syntax.gui.renderer.AbstractWordRenderer#getChildrenText(biz.pelvadex.syntax.model.word.AbstractWord)
	 */
	@Override
	public String getChildrenText(AbstractWord word) {
		// Passing this renders the children with the same plain renderer, so nested children stay
		// plain too.
		return word.getChildrenText(this);
	}
}
