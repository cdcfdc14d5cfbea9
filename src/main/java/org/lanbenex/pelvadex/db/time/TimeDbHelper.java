package org.lanbenex.pelvadex.db.time;

import java.util.Date;

import org.lanbenex.pelvadex.calendar.CalendarTools;
import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.db.DuplicateKeyException;
import org.lanbenex.pelvadex.exceptions.UnrecoverableException;

/**
 * Helper for saving and deleting time dependent objects.
 * 
 * @param <K>
 *            key with business meaning
 * @param <T>
 *            time key class
 */
public class TimeDbHelper<K, T extends TimeRecord<K>> {

  /** End of time record. */
  private final static Date END_OF_TIME = CalendarTools.getEndOfTime();
  
  /** Time record dao. */
  private TimeDao<K, T> dao;
  
  /**
   * Constructor.
   * 
   * @param dao
   */
  public TimeDbHelper(TimeDao<K, T> dao) {
    this.dao = dao;
  }

  /**
   * Saves time record.
   * <p>
   * Insert or update specified record. End date is managed here as following :<br/>
   * <ul>
   * <li>startDate indicates new start date.
   * <li>endDate is recalculated in method.
   * </ul>
   * 
   * @param record
   *            data to save or update
   * 
   * @throws UnrecoverableException
   *             if technical error occurs (data layer issue for example)
   */
  public void save(T record) 
      throws UnrecoverableException {
    K key = record.getKey();
    Date changeDate = record.getStartDate();
    // A duplicate key at this point means the stored timeline is inconsistent, so it is wrapped as
    // unrecoverable.
    try {
      save(record, key, changeDate);
    } catch (DuplicateKeyException e) {
      throw new UnrecoverableException(e);
    }
  }
  
  /**
   * Saves specified record.
   * <p>
   * State currently saved in database is retrieved.
   * <br/>
   * Specified record replaces current saved state if both start at the same date.
   * Otherwise current saved state ends at the specified record start date.
   * 
   * @param record
   * @param key
   * @param changeDate
   * @throws DuplicateKeyException
   */
  private void save(T record, K key, Date changeDate) 
      throws DuplicateKeyException {
    try {
      // check current saved state
      // getCurrent might throw DataNotFoundException
      T current = dao.getCurrent(key, changeDate);
      // check time update
      // start date is different from specified change date
      Date currentStartDate = current.getStartDate();
      // The DAO may give a record starting after the change date: none covers it, as if not found.
      if (currentStartDate.after(changeDate)) {
        saveFirst(record, key, changeDate);
        return;
      }
      // The new record inherits the end of the record it splits or replaces, so the timeline keeps
      // no gap and no overlap.
      Date currentEndDate = current.getEndDate();
      // replaces current end date with end date of found time record
      record.setEndDate(currentEndDate);
      // Same start date means a correction of the stored state rather than a new period.
      if (currentStartDate.equals(changeDate)) {
        // not time update
        // replace previously saved record
        dao.update(record);
      } else {
        // time correction
        // insert new record and update current end date
        current.setEndDate(changeDate);
        // The current record is shortened before the insert so the two periods never overlap in
        // storage, e.g. current 1 Jan to end of time, change on 1 Mar: current ends 1 Mar, new
        // runs 1 Mar to end of time.
        dao.update(current);
        dao.insert(record);
      }
    } catch (DataNotFoundException exc) {
      // insert first time record
      saveFirst(record, key, changeDate);
    }
  }

  /**
   * Saves first time record.
   * 
   * @param record
   * @param key
   * @param changeDate
   * 
   * @throws DuplicateKeyException
   */
  private void saveFirst(T record, K key, Date changeDate) 
      throws DuplicateKeyException {
    // No record covers the change date, so the new record runs until the next one starts, or to
    // the end of time if none follows.
    try {
      // get first next record if exists
      T next = dao.getNext(key, changeDate);
      // get start date of next found record
      Date nextStartDate = next.getStartDate();
      // set end date of building record
      record.setEndDate(nextStartDate);
    } catch (DataNotFoundException exc) {
      // building record is the last
      record.setEndDate(END_OF_TIME);
    }
    // Reached on both paths, once the end date has been set.
    dao.insert(record);
  }
  
  /**
   * Deletes specified time record.
   * <p>
   * Searched time record is removed.<br/>
   * If previous record exists, its endDate take value of deleted record endDate.
   * 
   * @param record
   * @throws UnrecoverableException 
   */
  public void delete(T record) throws UnrecoverableException {
    // Key and dates are read before any DAO call modifies state.
    K key = record.getKey();
    Date startDate = record.getStartDate();
    Date endDate = record.getEndDate();
    // find its previous
    try {
      // The previous record absorbs the deleted period so no gap opens; with no previous record
      // the period is simply dropped.
      T previous = dao.getPrevious(record);
      // end date of previous updated with removed record end date.
      previous.setEndDate(endDate);
      dao.update(previous);
    } catch (DataNotFoundException e) {
      // not found. Nothing to do.
    } catch (DuplicateKeyException e) {
      throw new UnrecoverableException(e);
    }
    // Removal happens even when no previous record exists.
    dao.remove(key, startDate);
  }
}
