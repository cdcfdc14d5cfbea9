package org.lanbenex.pelvadex.db.time;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Helper to work in collections of time dependent data. 
 * 
 * @param <T> time record
 */
public class TimeRecordHelper<T extends TimeRecord<?>> {
  
  /** List of time records. */
  private List<T> list;
  
  public TimeRecordHelper(List<T> list) {
    this.list = list;
  }

  /**
   * Returns first time record found in list wich includes specified date.
   *
   * @param date
   * @return time record or <code>null<code>.
   */
  public T get(Date date) {
    // Linear scan; the first match wins if records overlap.
    T record = null;
    Iterator<T> iterator = list.iterator();
    while (record == null && iterator.hasNext()) {
      T current = iterator.next();
      Date startDate = current.getStartDate();
      Date endDate = current.getEndDate();
      // Start is inclusive and end exclusive, so a date equal to one record's end picks the
      // following record.
      if (!startDate.after(date) && endDate.after(date)) {
        record = current;
      }
    }
    // Null when no record covers the date or the list is empty.
    return record;
  }
}
