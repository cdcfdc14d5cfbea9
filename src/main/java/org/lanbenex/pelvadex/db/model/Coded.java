package org.lanbenex.pelvadex.db.model;

/**
 * Level 0 identifiable.
 */
public interface Coded {
  
  /**
   * Gets the code (the id).
   * 
   * @return the code
   */
  int getCode();
}
