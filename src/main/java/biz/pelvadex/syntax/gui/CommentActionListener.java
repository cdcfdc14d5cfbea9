package biz.pelvadex.syntax.gui;

import biz.pelvadex.syntax.Syntax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * modifica il commento.
 * 
 *
 */
public class CommentActionListener implements ActionListener {

    private Syntax syntax;

    /**
     * costruisce per un syntax.
     * 
     * @param syntax
     *            il syntax
     */
    public CommentActionListener(Syntax syntax) {
        this.syntax = syntax;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The comment editing is done entirely by the syntax object.
        syntax.editComment();
    }
}
