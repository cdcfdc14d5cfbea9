/*
 * Map from a string key to a list of strings that keeps insertion order. It also holds a version
 * string, which is "undefined" until setVersion is called.
 */
package biz.pelvadex.syntax.model;

import java.util.LinkedHashMap;
import java.util.List;

public class InheritanceMap extends LinkedHashMap<String, List<String>> implements Versionable {

	private static final long serialVersionUID = 1L;
	private String version = "undefined";

	public String getVersion() {
		return version;
	}

	@Override
	public void setVersion(String version) {
		this.version = version;
	}
}
