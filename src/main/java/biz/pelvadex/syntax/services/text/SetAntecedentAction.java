/*
 * Holds a word and a reference to its antecedent. When applyTo runs, it resolves that reference
 * within the given phrase and sets the resulting word as the antecedent, so it is only meaningful
 * once the phrase holds the referenced word.
 */
package biz.pelvadex.syntax.services.text;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.word.AbstractWord;
import biz.pelvadex.syntax.model.word.WordReference;

class SetAntecedentAction implements PostAction {
    private AbstractWord word;
    private WordReference antecedentReference;

    public SetAntecedentAction(
        AbstractWord word,
        WordReference antecedentReference
    ) {
        this.word = word;
        this.antecedentReference = antecedentReference;
    }

    @Override
    public void applyTo(Phrase phrase) {
        AbstractWord antecedent = phrase.resolve(this.antecedentReference);
        this.word.setAntecedent(antecedent);
    }

}
