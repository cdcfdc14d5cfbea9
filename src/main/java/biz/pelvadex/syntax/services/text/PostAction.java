/*
 * A deferred step applied to a whole Phrase, queued during word extraction.
 */
package biz.pelvadex.syntax.services.text;

import biz.pelvadex.syntax.model.Phrase;

interface PostAction {
    void applyTo(Phrase text);
}
