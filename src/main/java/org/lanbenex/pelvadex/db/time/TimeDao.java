package org.lanbenex.pelvadex.db.time;

import java.util.Date;

import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.db.DuplicateKeyException;

/**
 * Dao for time record.
 *
 * @param <K> key with business meaning
 * @param <T> time record
 */
public interface TimeDao<K, T> {
  
  /**
   * Gets instant.
   * <p>
   * A time record is valid if, at specified time, 
   * its start date is before or equal or at minimum equal to specified time
   * and its end date is after or equal specified time.
   * <p>
   * Search could return some invalid time record with same key with start date is after searched time.
   * Caller must check returned time record validity.

   * @param idKey business Id of Addressee
   * @param instant
   * 
   * @return time record or null
   */
  T getCurrent(K idKey, Date instant) 
      throws DataNotFoundException;
  
  /**
   * Gets next time record if exist.
   * <p>
   * Next time record is the first time record with start date after specified instant.
   *
   * @param idKey business Id of Addressee
   * @param instant
   * 
   * @return time record or null
   */
  T getNext(K idKey, Date instant) 
      throws DataNotFoundException;
    
  /**
   * Gets previous time record if exist.
   * <p>
   * Previous time record is the first time record with start date before current start date.
   *
   * @param record current time record
   * 
   * @return previous time record or null
   */
  T getPrevious(T record) 
      throws DataNotFoundException;
    
  /**
   * Inserts specified time record.
   * <p>
   * Time records shouldn't lap.<br/>
   * DAO won't make any special processing.
   * <p>
   * Caller must check time records lap.
   * 
   * @param newRecord A time record never inserted in database.
   * 
   * @throws DuplicateKeyException 
   */
  void insert (T newRecord) 
      throws DuplicateKeyException;
    
  /**
   * Updates specified time record.
   * <p>
   * Time records shouldn't lap.<br/>
   * DAO won't make any special processing.
   * <p>
   * Caller must check time records lap.
   * 
   * @param record An already inserted time record.
   * 
   * @throws DuplicateKeyException 
   */
  void update (T record) 
      throws DuplicateKeyException;
  
  /**
   * Removes specified time record.
   * 
   * @param idKey business Id of Addressee
   * @param instant
   */
  void remove(K idKey, Date instant);
}
