/*
 * Reads the syntax library's version, revision and date once, at construction, from the
 * "syntax.preferences" resource loaded through this class's class loader, and the getters return
 * those stored values. Revision and date are trimmed from keyword-style raw strings.
 */
package biz.pelvadex.syntax.model;

import java.io.IOException;

import org.lanbenex.pelvadex.tools.MissingPreferenceException;
import org.lanbenex.pelvadex.tools.Preferences;

/**
 * Syntax library specifications version, revision and date
 */
public class PreferencesSyntaxVersion implements SyntaxVersion {
    private static final String VERSION = "version";
    private static final String REVISION = "revision";
    private static final String DATE = "date";
    private static final String SYNTAX_PREFERENCES = "syntax.preferences";
    private final String version;
    private final String revision;
    private final String date;

    public PreferencesSyntaxVersion() throws IOException, MissingPreferenceException {
        Preferences preferences = new Preferences();
        preferences.load(SYNTAX_PREFERENCES, null, null, getClass().getClassLoader());
        version = preferences.getString(VERSION);
        // For a raw value "$Rev: 42 $", removing the dollar signs and "Rev: " leaves "42 ", and
        // trim gives "42".
        String rawRev = preferences.getString(REVISION);
        // strips the "$Rev: ... $" keyword markers
        revision = rawRev.replace("$", "").replace("Rev: ", "").trim();
        // A raw date with fewer than two space-separated tokens makes the index 1 lookup throw
        // ArrayIndexOutOfBoundsException.
        String rawDate = preferences.getString(DATE);
        // the date is the second token of the "$Date: ... $" keyword
        date = rawDate.split(" ")[1];
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getRevision() {
        return revision;
    }

    @Override
    public String getDate() {
        return date;
    }

}
