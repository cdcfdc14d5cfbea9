package org.lanbenex.pelvadex.db.time;

import java.util.Date;

/**
 * Interface for time record.
 * 
 * @param <K>
 *            key with business meaning
 */
public interface TimeRecord<K> {
  
  /**
   * Gets business Id.
   * 
   * @return idKey
   */
  K getKey();

  /**
   * Sets start date.
   * 
   * @param startDate
   */
  void setStartDate(Date startDate);

  /**
   * Gets start date.
   * 
   * @return startDate
   */
  Date getStartDate();

  /**
   * Sets end date.
   * 
   * @param endDate
   */
  void setEndDate(Date endDate);
  
  /**
   * Gets end date.
   * 
   * @return endDate
   */
  Date getEndDate();
}
