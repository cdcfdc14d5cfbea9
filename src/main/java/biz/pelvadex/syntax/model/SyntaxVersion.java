package biz.pelvadex.syntax.model;

/**
 * Syntax library specifications version, revision and date
 *
 */
public interface SyntaxVersion {

    /**
     * Version string as read from the preferences.
     */
    String getVersion();

    String getRevision();

    String getDate();
}
