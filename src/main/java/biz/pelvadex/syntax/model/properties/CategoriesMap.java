/*
 * Maps each property type to its list of allowed values, in insertion order, and carries a version
 * string that reads "undefined" until setVersion replaces it.
 */
package biz.pelvadex.syntax.model.properties;

import biz.pelvadex.syntax.model.Versionable;

import java.util.LinkedHashMap;
import java.util.List;

public class CategoriesMap extends LinkedHashMap<PropertyType, List<PropertyValue>> implements Versionable {

    private static final long serialVersionUID = 1L;

    private String version = "undefined";

    @Override
    public void setVersion(final String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

}
