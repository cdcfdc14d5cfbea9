/*
 * Formats a field value as the text printed in place of a param element.
 */
package org.lanbenex.pelvadex.pdf;

public interface FieldType {

   String getFormattedValue(Object value);
}
