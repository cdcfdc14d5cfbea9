/*
 * A field that exposes the FieldType used to format its value.
 */
package org.lanbenex.pelvadex.pdf;

public interface TypedField {
   
   FieldType getType();
}
