/*
 * Unchecked wrapper used to pass checked exceptions out of handlers whose signatures cannot
 * declare them.
 */
package org.lanbenex.pelvadex.pdf;

public class InternalException extends RuntimeException {

   private static final long serialVersionUID = 1L;

   public InternalException(Exception e) {
      super(e);
   }

}
