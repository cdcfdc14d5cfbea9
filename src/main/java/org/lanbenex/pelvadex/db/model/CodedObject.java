/*
 * Holds a mutable int code and bases ordering, equality and hashing on that code alone, so objects
 * with equal codes sort together and hash alike.
 */
package org.lanbenex.pelvadex.db.model;

public class CodedObject implements Coded, Comparable<CodedObject> {
  
  private int code;

  public CodedObject(int code) {
    setCode(code);
  }

  @Override
  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }
  
  @Override
  public boolean equals (Object obj)
  {
      boolean retValue = false;
      // Requires the exact same runtime class, so a subclass instance with code 5 never equals a
      // plain instance with code 5.
      if (obj != null && (this.getClass().equals(obj.getClass())))
      {
          CodedObject idObj = (CodedObject) obj;
          retValue = (compareTo(idObj) == 0);
      }
      return retValue;
  }

  @Override
  public int compareTo(CodedObject identifier)
  {
      int retValue = 0;
      if (this.getCode() > identifier.getCode())
      {
          retValue = 1;
      }
      else if (this.getCode() < identifier.getCode())
      {
          retValue = -1;
      }
      return retValue;
  }
  
  @Override
  public int hashCode () {
    return Integer.valueOf(code).hashCode();
  }
}
