package biz.pelvadex.syntax.model;

public interface Versionable {
    /**
     * sets the version of the current syntax parser
     */
    void setVersion(String version);
}
