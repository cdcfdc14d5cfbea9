/*
 * Supplies the message and numeric code that BasicSafeClassifier.get puts into
 * DataNotFoundException.
 */
package org.lanbenex.pelvadex.structures.safe;

public interface SafeMapError {

	int getCode();

	String getMessage();

}
