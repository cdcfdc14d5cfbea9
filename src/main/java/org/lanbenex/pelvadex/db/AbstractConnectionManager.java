package org.lanbenex.pelvadex.db;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math3.util.Pair;
import org.lanbenex.pelvadex.exceptions.UnrecoverableException;
import org.lanbenex.pelvadex.structures.KeyRecord;
import org.lanbenex.pelvadex.structures.classifier.RecordClassifier;
import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;
import org.lanbenex.pelvadex.structures.safe.SafeMap;

/**
 * Operazioni di base sul database.
 *
 * Si utilizzano due famiglie di funzioni per creare i dati:
 * <ul>
 * <li><code>getRecord</code> produce un singolo elemento
 * <li><code>getRecords</code> produce una lista di elementi;
 * </ul>
 * Entrambe prendono in ingresso una istanza di <code>RecordCreator<T></code>:
 * una sola operazione che, data una linea del ResultSet in ingresso, produce un
 * elemento di tipo <code>T</code>.
 */
@Deprecated
public abstract class AbstractConnectionManager implements LoggingDao {
	
	private Logger logger = Logger.getLogger(getClass().getName());
	
	/**
	 * @return the connection on which all operations are executed
	 * @deprecated
	 */
	@Deprecated
	protected abstract Connection getConnection();
	
	/**
	 * Costruttore della classe. Lascia un logger di default
	 * named with the current class name, a modifica volendo.
	 */
	@Deprecated
	protected AbstractConnectionManager() {}
	
	@Deprecated
	@Override
	public void setLogger(Logger logger) {
		// This assignment accepts null.
		this.logger = logger; //si assume che sia corretto, mancano i controlli
	}
	
	/**
	 * Set AutoCommit on the current connection. If you want to change the
	 * AutoCommit for a single operation it is more advisable to use
	 * transactions. It's good for changing the auto commit once for all.
	 *
	 */
	@Deprecated
	public void setAutoCommit(final boolean autoCommit) {
		// The returned value only satisfies the ConnectionOperator signature and is discarded.
		handleConnection(connection -> {
			connection.setAutoCommit(autoCommit);
			return new Object();
		});
	}
	
	/** Runs the operator on the current connection, wrapping SQL errors in a DataAccessException */
	private <T> T handleConnection(final ConnectionOperator<T> operator) {
		// Only SQLException is wrapped. Runtime exceptions from the operator pass through
		// unchanged.
		T value;
		try {
			final Connection connection = getConnection();
			value = operator.operateOn(connection);
		} catch (final SQLException e) {
			throw new DataAccessException(e);
		}
		return value;
	}
	
	/** Set the transaction isolation level of the current connection.
	 * @deprecated
	 */
	@Deprecated
	public void setTransactionIsolation(final int transactionIsolation) {
		handleConnection(connection -> {
			connection.setTransactionIsolation(transactionIsolation);
			return true;
		});
	}
	
	/** Esegue il rollback della transazione corrente, se in corso, e
	 * riabilita l'auto commit.
	 * 
	 * @return true if a rollback was performed, false if in auto commit mode;
	 * @deprecated
	 */
	@Deprecated
	public boolean rollback() {
		return handleConnection(connection -> {
			final boolean rollbacked;
			// In auto-commit mode there is nothing pending to roll back.
			if (connection.getAutoCommit()) {
				rollbacked = false;
			}
			else {
				connection.rollback();
				// Auto-commit is turned back on only after the rollback. Doing it first would
				// commit the pending work under JDBC rules.
				connection.setAutoCommit(true);
				rollbacked = true;
			}
			return rollbacked;
		});
	}
	
	/** Esegue una query semplice.
	 * 
	 * @param query una query in linguaggio sql ammessa dai database utilizzati
	 * @param statement uno statement entro cui eseguire la query
	 * 
	 * @return un ResultSet da cui si possa leggere i dati
	 * 
	 * @deprecated
	 */
	@Deprecated
	public ResultSet executeQuery(final QueryTemplate query, final Statement statement) {
		return executeQuery(query.toString(), statement);
	}
	
	/**
	 * @deprecated
	 */
	@Deprecated
	public ResultSet executeQuery(final String query, final Statement statement) {
		try {
			return statement.executeQuery(query);
		} catch (final SQLException e) {
			throw new DataAccessException(e, query);
		}
	}
	
	/**
	 * Esegue una lista di query in una transazione protetta.
	 * 
	 * @param queries a List of queries to execute
	 * @deprecated
	 */
	@Deprecated
	public void execute(final List<String> queries) {
		handleConnection(connection -> {
			final boolean autoCommit = connection.getAutoCommit();
			connection.setAutoCommit(false);
			
			// Failures roll back to this savepoint, which only undoes work from this call. Changes
			// made earlier in the same manual transaction stay pending and are not undone.
			final Savepoint savepoint = connection.setSavepoint();
			
			try (Statement statement = connection.createStatement()) {
				for (final String query : queries) {
					executeSingle(query, statement);
				}
				// Only a call made in auto-commit mode commits; in a transaction the caller opened the
				// queries stay pending until the caller commits or rolls back.
				if (autoCommit) {
					connection.commit();
				}
			} catch (final SQLException exc) {
				// SQLExceptions from the connection and the DataAccessException from executeSingle
				// are both rolled back and rethrown. The SQLException is then wrapped by
				// handleConnection.
				connection.rollback(savepoint);
				throw exc;
			} catch (final RuntimeException exc) {
				connection.rollback(savepoint);
				throw exc;
			} finally {
				// The caller's auto-commit mode is restored on every path, so this method works
				// both inside and outside a transaction begun with startTransaction.
				connection.setAutoCommit(autoCommit);
			}
			return true;
		});
	}
	
	/** Executes a query that does not return anything. Ideally it might be
	 * an INSERT or a DELETE.
	 * 
	 * @param query a query
	 * @deprecated
	 */
	@Deprecated
	public void execute(final QueryTemplate query) {
		execute(query.toString());
	}
	
	/** Executes a query that does not return anything. Ideally it might be
	 * an INSERT or a DELETE.
	 * 
	 * @param query a query
	 * @deprecated
	 */
	@Deprecated
	public void execute(final String query) {
		handleConnection(connection -> {
			try (Statement statement = connection.createStatement()) {
				executeSingle(query, statement);
			}
			return true;
		});
	}
	
	private static void executeSingle(final String query, final Statement statement) {
		try {
			statement.execute(query);
		} catch (final SQLException e) {
			throw new DataAccessException(e, query);
		}
	}
	
	/**
	 * Executes a delete against the database.
	 * 
	 * @param query a query
	 * @throws NotDeletableException se la cancellazione del record non riesce
	 * @deprecated
	 */
	@Deprecated
	public void executeDelete(final QueryTemplate query) throws NotDeletableException {
		executeDelete(query.toString());
	}
	
	/**
	 * Executes a delete against the database.
	 * 
	 * @param query a query
	 * @throws NotDeletableException se la cancellazione del record non riesce
	 * @deprecated
	 */
	@Deprecated
	public void executeDelete(final String query) throws NotDeletableException {
		try {
			handleConnection(connection -> {
				try (Statement statement = connection.createStatement()) {
					statement.executeUpdate(query);
				}
				return true;
			});
		} catch(final Exception e) {
			// Every failure, whether SQL errors, a null connection or anything else, is turned
			// into NotDeletableException. Only the message is kept, not the cause.
			final String message = e.getMessage();
			throw new NotDeletableException(message);
		}
	}
	
	/**
	 * Esegue un comando SQL di aggiornamento senza controllare il numero
	 * di righe modificate.
	 * 
	 * @param query il comando da eseguire
	 * @deprecated
	 */
	@Deprecated
	public void executeUpdateNoControl(final QueryTemplate query) {
		executeUpdateNoControl(query.toString());
	}
	
	/**
	 * Esegue un comando SQL di aggiornamento senza controllare il numero
	 * di righe modificate.
	 * 
	 * @param query il comando da eseguire
	 * @deprecated
	 */
	@Deprecated
	public void executeUpdateNoControl(final String query) {
		handleConnection(connection -> {
			try (final Statement statement = connection.createStatement()) {
				statement.executeUpdate(query);
			} catch (final SQLException e) {
				throw new DataAccessException(e, query);
			}
			return new Object();
		});
	}
	
	/** Esegue un comando SQL di tipo INSERT gestendo le chiavi uniche.
	 * 
	 * @param query una query di INSERT in linguaggio sql ammessa dai database utilizzati
	 * 
	 * @throws DuplicateKeyException se riscontrata una violazione di chiave unica
	 *@deprecated
	 */
	@Deprecated
	public void executeInsert(final QueryTemplate query) throws DuplicateKeyException {
		executeInsert(query.toString());
	}
	
	/** Esegue un comando SQL di tipo INSERT gestendo le chiavi uniche.
	 * 
	 * @param query una query di INSERT in linguaggio sql ammessa dai database utilizzati
	 * 
	 * @throws DuplicateKeyException se riscontrata una violazione di chiave unica
	 *@deprecated
	 */
	@Deprecated
	public void executeInsert(final String query) throws DuplicateKeyException {
		try {
			execute(query);
		} catch (final DataAccessException exc) {
			final Throwable cause = exc.getCause();
			final String message = exc.getMessage();
		    // duplicate entry / duplicate key
		    if (cause != null && (cause instanceof SQLIntegrityConstraintViolationException || 
		    		message.contains("ORA-00001") ||
		    		message.contains("duplicate key"))) {
		        throw new DuplicateKeyException(message);
		    }
		    else {
		        throw exc;
		    }
		}
	}

	/** Executes an UPDATE command that must have a matching row, otherwise it
	 * will throw and exception.
	 * 
	 * @param query An SQL UPDATE command
	 * @deprecated
	 */
	@Deprecated
	public void executeUpdate(final QueryTemplate query) throws DataNotFoundException, DuplicateKeyException  {
		executeUpdate(query.toString());
	}
	
	@Deprecated
	public void executeUpdate(final String query) throws DataNotFoundException, DuplicateKeyException  {
		try {
			final int result = handleConnection(connection -> {
					try (final Statement statement = connection.createStatement()) {
						return statement.executeUpdate(query);
					}
				});
			// Exactly one changed row counts as success. If zero or several rows changed, the
			// statement has still run, and in auto-commit mode those changes are already
			// permanent.
			switch (result) {
				case(0):
					throw new DataNotFoundException(query);
				case (1):
					// OK, go back
					break;
				default:
					throw new DataAccessException("modificati " + result +
						" record per: " + query);
			}
		} catch(final DataAccessException e) {
			final String message = e.getMessage();
			// Every DataAccessException, including the "more than one row changed" case above and
			// plain SQL errors, reaches the caller as a DuplicateKeyException.
			// DataNotFoundException is not caught here and passes through unchanged.
			throw new DuplicateKeyException(message);
		}
	}
	
	/**
	 * Check for existence with a query template.
	 * 
	 * @param query a query template
	 * @return true if data exists, false otherwise
	 * @deprecated
	 */
	@Deprecated
	public boolean queryForExistence(final QueryTemplate query) {
		return queryForExistence(query.toString());
	}
	
	/** Check for existence: true if the query returns at least one row.
	 * @deprecated
	 */
	@Deprecated
	public boolean queryForExistence(final String queryString) {
		return handleConnection(connection -> {
			try (Statement statement = connection.createStatement()) {
					ResultSet rs = executeQuery(queryString, statement);
					try {
						return rs.next();
					}
					finally {
						rs.close();
					}
			}
		});
	}	
	
	/**
	 * Ritorna uno ed un solo integer.
	 * 
	 * @deprecated
	 */
	@Deprecated
	public int queryForInt(final QueryTemplate query) {
		return queryForInt(query.toString());
	}
	
	/**
	 * Ritorna uno ed un solo integer.
	 * 
	 * @param query una query SELECT che ritorne un numero intero
	 * @return il valore risultante
	 * 
	 * @see #queryForDouble(QueryTemplate) 
	 * @deprecated
	 */
	@Deprecated
	public int queryForInt(final String query) {
		return handleConnection(connection -> {
			try (Statement statement = connection.createStatement()) {
					ResultSet rs = executeQuery(query, statement);
					try {
						final int num;
						if (rs.next()) {
							num = rs.getInt(1);
							// A second row is an error rather than being ignored. If the only row
							// holds NULL, getInt returns 0.
							if (rs.next()) { // then too many
								throw new DataAccessException("too many rows for: " + query);
							}
						} else { // no rows exist
							throw new DataAccessException("no row for: " + query);
						}
						return num;
					} finally {
						rs.close();
					}
			}
		});
	}
	
	/**
	 * Returns the double representing the calculation. The query must
	 * return exactly one row.
	 * 
	 * @param query la Query di selezione avanzata.
	 * @deprecated
	 */
	@Deprecated
	public double queryForDouble(final QueryTemplate query) {

		return handleConnection(connection -> {
			try (Statement statement = connection.createStatement()) {
					ResultSet rs = executeQuery(query, statement);
					try {
						final double dValue;

						if (rs.next()) { // then take data
							// If the only row holds NULL, getDouble returns 0.0.
							dValue = rs.getDouble(1);
							if (rs.next()) {
								throw new DataAccessException("too many rows for: " + query.toString());
							}
						} else { // no rows exist
							throw new DataAccessException("no row for: " + query.toString());
						}
						return dValue;
					} finally {
						rs.close();
					}
			}
		});
	}
	
	/**
	 * Function used when one wants a list of strings from a column
	 * of a query.
	 * @param query
	 * @param columnName the column to read
	 * @return the strings read from the column
	 * @deprecated
	 */
	@Deprecated
	public List<String> getStrings(final QueryTemplate query, final String columnName) {
		return getRecords(query, new StringCreator(columnName));
	}
	
	/** Returns a list with all records from the provided query.
	 * 
	 * @param query
	 * @param creator
	 * @return a list with resulting data created from the rows of the query
	 * @deprecated
	 */
	@Deprecated
	public <T> List<T> getRecords(final QueryTemplate query, final RecordCreator<T> creator) {
		return getRecords(query.toString(), creator);
	}
	
	/** Fill a list with a maximum number of elements;
	 * @param query
	 * @param creator
	 * @param limit
	 * @return a list that <b>won't contain more than <code>limit</code>
	 * elements</b>;
	 * @deprecated
	 */
	@Deprecated
	public <T> List<T> getRecords(final QueryTemplate query, final RecordCreator<T> creator, final int limit) {
		return getRecords(query.toString(), creator, limit);
	}
	
	/**
	 * Returns a List of <T> entities.
	 * 
	 * @return a list with <b>all elements taken</b>
	 * @deprecated
	 */
	@Deprecated
	public <T> List<T> getRecords(final String query, final RecordCreator<T> creator) {
		final List<T> list = new ArrayList<T>();
		// Integer.MAX_VALUE in practice means no limit.
		addRecords(query, creator, list, Integer.MAX_VALUE);
		return list;
	}

	/** Builds a list with a number limited of records
	 * @param query
	 * @param creator
	 * @param limit
	 * @return
	 * @deprecated
	 */
	@Deprecated
	public <T> List<T> getRecords(final String query, final RecordCreator<T> creator, final int limit) {
		final List<T> list = new ArrayList<T>();
		addRecords(query, creator, list, limit);
		return list;
	}
	
	/** Returns a set representing the data.
	 * 
	 * @param query
	 * @param creator
	 * @return a set with resulting data created from the rows of the query
	 * @deprecated
	 */
	@Deprecated
	public <T> Set<T> getSet(final QueryTemplate query, final RecordCreator<T> creator) {
		return getSet(query.toString(), creator);
	}
	
	/**
	 * Returns a Set of <T> entities, in the order of the query.
	 *
	 * @param query la Query di selezione semplice.
	 * 
	 * @return a set with resulting data created from the rows of the query
	 * 
	 * @deprecated
	 */
	@Deprecated
	public <T> Set<T> getSet(final String query, final RecordCreator<T> creator) {
		// LinkedHashSet keeps the query order and drops records that are equal to one already
		// added.
		final Set<T> set = new LinkedHashSet<T>();
		addRecords(query, creator, set, Integer.MAX_VALUE);
		return set;
	}

	/** Returns a set representing the data.
	 * 
	 * @param query
	 * @param creator
	 * @param limit maximum number of element to retrieve
	 * @return a set with resulting data created from the rows of the query
	 * @deprecated
	 */
	@Deprecated
	public <T> Set<T> getSet(final String query, final RecordCreator<T> creator, final int limit) {
		final Set<T> set = new LinkedHashSet<T>();
		addRecords(query, creator, set, limit);
		return set;
	}
	
	/** Populate a collection with the records of the query.
	 * 
	 * @param query
	 * @param creator
	 * @param list the collection to populate
	 * @param limit the maximum number of element required
	 */
	private <T> void addRecords(final String query, final RecordCreator<T> creator, final Collection<T> list, final int limit) {
		handleConnection(connection -> {
			long lastTime = System.currentTimeMillis();
			// These cursor options are requested from the driver, but rows are only read forward
			// here.
			try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE)) {
				ResultSet rs = executeQuery(query, statement);
				long thisTime = System.currentTimeMillis();
				logger.log(Level.FINE, "statement: " + (thisTime - lastTime));
				lastTime = thisTime;

				try {
					thisTime = System.currentTimeMillis();
					logger.log(Level.FINE, "execute: " + (thisTime - lastTime));
					lastTime = thisTime;

					// get the elements and set list of them
					while (rs.next() && list.size() < limit) {
						try {
							final T value = creator.createRecord(rs);
							if (value != null) {
								list.add(value);
							}
							// Progress is logged whenever the size is a multiple of 10000. A null
							// record leaves the size unchanged, so the same count can be logged
							// again, and an empty collection (size 0) is logged too.
							if (list.size() % 10000 == 0) {
								logger.info("connection manager " + list.size() + "/" + limit);
							}
						} catch (final SQLException exc) {
							// The failing row's values are logged before rethrowing, while the
							// cursor still points at that row.
							logSQLExceptionData(exc, rs);
							throw exc;
						}
					}
					thisTime = System.currentTimeMillis();
					logger.log(Level.FINE, "fetch: " + (thisTime - lastTime));
					lastTime = thisTime;
				} finally {
					thisTime = System.currentTimeMillis();
					logger.log(Level.FINE, "close: " + (thisTime - lastTime));
					rs.close();
				}
			}
			return new Object();
		});
	}
	
	/**
	 * Returns the first record of the query.
	 * 
	 * <ul>
	 * <li>Se non vi sono righe, lancia una DataNotFoundException con messaggio,
	 * chiave ed errore.
	 * <li>Se vi sono molte righe, emette una MultipleRowException con il
	 * messaggio arricchito dalla query eseguita.
	 * </ul>
	 * 
	 * @param query
	 * @param creator
	 * @param message
	 * @param key
	 * @param error
	 * @return
	 * @deprecated
	 */
	@Deprecated
	public <T> T getRecord(final QueryTemplate query, final RecordCreator<T> creator,
			final String message, final String key, final int error) throws DataNotFoundException {
		return getRecord(query.toString(), creator, message, key, error, true);
	}
	
	/**
	 * Returns the first record of the query.
	 * 
	 * <ul>
	 * <li>Se non vi sono righe, lancia una DataNotFoundException con messaggio,
	 * chiave ed errore.
	 * <li>Se vi sono molte righe, emette una MultipleRowException con il
	 * messaggio arricchito dalla query eseguita.
	 * </ul>
	 * 
	 * @param query
	 * @param creator
	 * @param message
	 * @param key
	 * @param error
	 * @return
	 * @deprecated
	 */
	@Deprecated
	public <T> T getRecord(final String query, final RecordCreator<T> creator,
			final String message, final String key, final int error) throws DataNotFoundException {
		return getRecord(query, creator, message, key, error, true);
	}

	/**
	 * Returns the first record of the query.
	 * 
	 * <ul>
	 * <li>Se non vi sono righe, lancia una DataNotFoundException con messaggio,
	 * chiave ed errore.
	 * <li>Se <code>checkUnique</code> e vi sono molte righe, emette una
	 * MultipleRowException con il messaggio arricchito dalla query eseguita.
	 * </ul>
	 * 
	 * @param query
	 * @param creator
	 * @param message
	 * @param key
	 * @param error
	 * @param checkUnique
	 * @return
	 * @deprecated
	 */
	@Deprecated
	public <T> T getRecord(final String query, final RecordCreator<T> creator, final String message,
			final String key, final int error, final boolean checkUnique)
			throws DataNotFoundException, MultipleRowException {
		final Pair<T, DataNotFoundException> value = handleConnection(connection -> {
			T record = null;
			DataNotFoundException exc = null;
			try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE)) {
				ResultSet rs = executeQuery(query, statement);
				try {
					if (rs.next()) {
						try {
							record = creator.createRecord(rs);
						} catch (final SQLException sqle) {
							logSQLExceptionData(sqle, rs);
							throw sqle;
						}
						// Uniqueness is checked only after the first record is built, so a failing
						// creator reports its own error before any MultipleRowException. With
						// checkUnique false, extra rows are ignored.
						if (checkUnique && rs.next()) {
							throw new MultipleRowException("record non unico: "
									+ query);
						}
					} else { // no data
						// The missing row is carried out of the lambda instead of thrown, because
						// ConnectionOperator lets only SQLException escape. It is rethrown below.
						exc = new DataNotFoundException(message, key, error);
					}
				} finally {
					rs.close();
				}
			}
			// A record may be null here if the creator returned null, and null is then what gets
			// returned.
			return new Pair<T, DataNotFoundException>(record, exc);
		});
		final DataNotFoundException dnfExc = value.getSecond();
		if (dnfExc != null) {
			throw dnfExc;
		} else {
			return value.getFirst();
		}
	}
	
	/** Convenience to use in the case a key is not used.
	 * @deprecated
	 */
	@Deprecated
	public <T> T getRecord(final QueryTemplate query, final RecordCreator<T> creator,
			final String message, final boolean checkUnique)
			throws DataNotFoundException {
		//l'errorkey e' facoltativo
		return getRecord(query, creator, message, null, checkUnique);
	}
	
	/** Convenience to use
	 * @deprecated
	 */
	@Deprecated
	public <T> T getRecord(final QueryTemplate query, final RecordCreator<T> creator,
			final String message, final String errorkey, final boolean checkUnique)
			throws DataNotFoundException, MultipleRowException {
		return getRecord(query.toString(), creator, message, errorkey, -1, checkUnique);
	}
	
	/** Convenience to use, checking that the record is unique
	 * @deprecated
	 */
	@Deprecated
	public <T> T getRecord(final QueryTemplate query, final RecordCreator<T> creator,
			final String message, final String errorkey)
			throws DataNotFoundException, MultipleRowException {
		return getRecord(query, creator, message, errorkey, true); 
	}

	/** Create a new map with the records of the query, indexed by their key
	 * @deprecated
	 */
	@Deprecated
	public <K, T extends KeyRecord<K>> Map<K, T> getMap(final QueryTemplate query, final RecordCreator<T> creator) {
		final Map<K, T> map = new LinkedHashMap<K, T>();
		return buildMap(map, query, creator);
	}
	
	/**
	 * Aggiunge i record della query a un map passato in ingresso, usando
	 * l'extractor per la chiave.
	 * 
	 * @param data
	 * @param query
	 * @param creator
	 * @param extractor
	 * @return the given map
	 * @deprecated
	 */
	@Deprecated
	public <K, T> Map<K, T> buildMap(final Map<K, T> data, final QueryTemplate query,
			final RecordCreator<T> creator, final KeyExtractor<K, T> extractor) {
		return handleConnection(connection -> {
			try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE)) {
				ResultSet rs = executeQuery(query, statement);
				try {
					while (rs.next()) {
						try {
							final T value = creator.createRecord(rs);
							if (value != null) {
								final K key = extractor.getKey(value);
								// When two records share a key, the later one replaces the earlier
								// one.
								data.put(key, value);
							}
						} catch (final SQLException exc) {
							logSQLExceptionData(exc, rs);
							throw exc;
						}
					}
				} finally {
					rs.close();
				}
			}
			return data;
		});
	}
	
	/**
	 * Aggiunge i record della query a un map passato in ingresso.
	 * 
	 * @param data
	 * @param query
	 * @param creator
	 * @return the given map
	 * @deprecated
	 */
	@Deprecated
	public <K, T extends KeyRecord<K>> Map<K, T> buildMap(final Map<K, T> data, final QueryTemplate query,
			final RecordCreator<T> creator) {
		return handleConnection(connection -> {
			try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE)) {
				ResultSet rs = executeQuery(query, statement);
				try {
					while (rs.next()) {
						try {
							final T value = creator.createRecord(rs);
							if (value != null) {
								final K key = value.getKey();
								data.put(key, value);
							}
						} catch (final SQLException exc) {
							logSQLExceptionData(exc, rs);
							throw exc;
						}
					}
				} finally {
					rs.close();
				}
			}
			return data;
		});
	}
	
	/**
	 * Fills a safe map with elements taken from database creating them
	 * with <code>RecordCreator<T></code>.
	 * @deprecated
	 */
	@Deprecated
	public <K, T extends KeyRecord<K>> SafeMap<K, T> buildMap(final SafeMap<K, T> data, final QueryTemplate query,
			final RecordCreator<T> creator) {
		return handleConnection(connection -> {
			try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE)) {
				ResultSet rs = executeQuery(query, statement);
				try {
					while (rs.next()) {
						final T value;
						try {
							value = creator.createRecord(rs);
							if (value != null) {
								final K key = value.getKey();
								// How duplicate keys are handled depends on SafeMap.add.
								data.add(key, value);
							}
						} catch (final SQLException exc) {
							logSQLExceptionData(exc, rs);
							throw exc;
						}
					}
				} finally {
					rs.close();
				}
			}
			return data;
		});
	}

	/** Fills a classifier with data from query using <code>creator</code> to
	 * build records.
	 * 
	 * @param group a classification group for the records
	 * @param query the query to execute
	 * @param creator the way used to format record to a record object
	 * @deprecated
	 */
	@Deprecated
	public <K, V extends KeyRecord<K>, A> void buildClassifier(final RecordClassifier<K, V, A> group,
			final QueryTemplate query, final RecordCreator<? extends V> creator) {
		handleConnection(connection -> {
			try (Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE)) {
				ResultSet rs = executeQuery(query, statement);
				long count = 0;
				try {
					while (rs.next()) {
						try {
							final V element = creator.createRecord(rs);
							if (element != null) {
								group.add(element);
							}
							
							// The counter counts rows, including those whose record was null.
							count++;
							if (count % 10000 == 0) {
								logger.info("connection manager " + count);
							}
							
						} catch (final SQLException exc) {
							logSQLExceptionData(exc, rs);
							throw exc;
						}
					}
				} finally {
					rs.close();
				}
			}
			return new Object();
		});
	}
	
	/**
	 * Inibisce l'autocommit sulla connessione corrente per permettere la gestione
	 * delle transazioni. Chiamare <code>execute</code> normalmente per eseguire
	 * le istruzioni e <code>commit()</code> per rendere effettive le modifiche
	 * precedenti.
	 * @deprecated
	 */
	@Deprecated
	public void startTransaction(){
		handleConnection(connection -> {
			connection.setAutoCommit(false);
			return true;
		});
	}
	
	/** Segnala la fine di una transazione andata a buon fine e abilita
	 * l'auto commit per la connessione corrente.
	 * 
	 * @see #startTransaction()
	 *
	 * @deprecated
	 */
	@Deprecated
	public void commit() {
		handleConnection(connection -> {
			try {
				connection.commit();
			} catch (final SQLException exc) {
				// A failed commit is rolled back first: turning auto-commit on would commit it.
				connection.rollback();
				throw exc;
			} finally {
				// Auto-commit is restored even when the commit fails, which ends
				// manual-transaction mode either way.
				connection.setAutoCommit(true);
			}
			return new Object();
		});
	}
	
	/** Executes several update in the same transaction; if anything fails
	 * the transaction is rolled back.
	 * 
	 * @param updateHandler a class to handle different update calls.
	 * @return true when the transaction has been committed
	 * @deprecated
	 */
	@Deprecated
	public boolean multiUpdate(final MultiUpdateHandler updateHandler)
			throws SQLException, UnrecoverableException {
		// If the handler throws, the finally block rolls back and turns auto-commit back on before
		// the exception propagates. The method returns true only after a commit; failure is
		// reported only by the exception.
		boolean done = false;
		try {
			startTransaction();
			updateHandler.executeMultiUpdate();
			commit();
			done = true;
		} finally {
			if (!done) {
				// The rollback runs only while auto-commit is off. If commit() already failed, it
				// has rolled back and re-enabled auto-commit, so rollback() does nothing.
				rollback();
			}
		}
		return true;
	}
	
	/** Executes fully a multi update with error handling. Exceptions are
	 * passed to the exception handler, including the chained ones of a
	 * batch update.
	 * 
	 * @param updateHandler
	 * @param exceptionHandler
	 * @return true if the update succeeded, false otherwise
	 * @deprecated
	 */
	@Deprecated
	public boolean executeMultiUpdate(final MultiUpdateHandler updateHandler,
			final MultiExceptionHandler exceptionHandler) {
		final boolean done;
		try {
			done = multiUpdate(updateHandler);
		} catch (final BatchUpdateException exc) {
			// The chained exceptions of the batch are handed over first and the
			// BatchUpdateException itself last.
			SQLException e = exc.getNextException();
			while (e != null) {
				exceptionHandler.handle(e);
				e = e.getNextException();
			}
			exceptionHandler.handle(exc);
			return false;
		} catch (final SQLException exc) {
			exceptionHandler.handle(exc);
			return false;
		} catch (UnrecoverableException exc) {
			exceptionHandler.handle(exc);
			return false;			
		}
		return done;
	}
	
	
	/**
	 * Mostra l'errore catturato dall'eccezione insieme ai valori della riga
	 * corrente del ResultSet.
	 * 
	 * @deprecated
	 */
	@Deprecated
	public void logSQLExceptionData(final SQLException exc, final ResultSet rs) throws SQLException{
		final ResultSetMetaData metaData = rs.getMetaData();
		final int columnCount = metaData.getColumnCount();
		final StringBuilder build = new StringBuilder();

		build.append(exc.toString());
		build.append(" : |");
		for (int column = 1; column <= columnCount ; column++) {
			// getString on a column that is NULL appends the text "null".
			build.append(rs.getString(column)).append("|");
		}

		logger.log(Level.SEVERE, build.toString());
	}
	
	/**
	 * Loads a template from a resource.
	 * 
	 * @param classLoader contains getResouceAsStream. It's better to pass
	 * the class loader than use the normal one.
	 * 
	 * @param filename the name to resource file with the correct positioning
	 * @return the content of the template as later used in methods
	 * @throws IOException if some error occurs during reading of the stream
	 * @deprecated
	 */
	@Deprecated
	public static String loadTemplate(final ClassLoader classLoader, final String filename) throws IOException {
		try (final InputStream stream = classLoader.getResourceAsStream(filename)) {
			// getResourceAsStream returns null when the resource is missing, and that becomes
			// FileNotFoundException. A null resource in try-with-resources is not closed.
			if (stream == null) {
				throw new FileNotFoundException(filename);
			}
			return loadTemplate(stream);
		}
	}
	
	/**
	 * Loads a template from a resource.
	 * 
	 * @param stream an inputStream with on it the content of a template
	 * @return the content of the template as later used in methods
	 * @throws IOException if some error occurs during reading of the stream
	 * @deprecated
	 */
	@Deprecated
	public static String loadTemplate(final InputStream stream) throws IOException {
			final StringBuilder builder = new StringBuilder();
			// The reader uses the platform default charset.
			try (final Reader reader = new InputStreamReader(stream);
				 final BufferedReader br = new BufferedReader(reader)) {
				String line;
				while ((line = br.readLine()) != null) {
					// Line breaks become single spaces so the template is a single line of SQL.
					// For example, "SELECT *\nFROM t" becomes "SELECT * FROM t ".
					builder.append(line).append(" ");
				}
			}
		return builder.toString();
	}
	
	/**
	 * Fa la query per il massimo di un field.
	 *
	 * @param table table with the field
	 * @param field column name
	 * @return the max of field, 0 if it cannot be read
	 * @deprecated
	 */
	@Deprecated
	protected int getFieldMax(String table, String field) {
		// The field and table names are joined straight into the SQL text.
		return getMax("SELECT MAX(" + field + ") FROM " + table);
	}
	
	/**
	 * Fa la query per il massimo di un field.
	 *
	 * @param table table with the field
	 * @param field column name
	 * @param condition the condition of the query
	 * @return the max of field, 0 if it cannot be read
	 * @deprecated
	 */
	@Deprecated
	protected int getFieldMaxCondition(String table, String field, QueryTemplate condition) {
		return getFieldMaxCondition(table, field, condition.toString());
	}
	
	/**
	 * Fa la query per il massimo di un field.
	 *
	 * @param table table with the field
	 * @param field column name
	 * @param condition the condition of the query
	 * @return the max of field, 0 if it cannot be read
	 * @deprecated
	 */
	@Deprecated
	protected int getFieldMaxCondition(String table, String field, String condition) {
		return getMax("SELECT MAX(" + field + ") FROM " + table
				+ " WHERE " + condition);
	}
	
	/**
	 * Any failure is swallowed, not just a missing table: no rows, more than one row, a connection
	 * error or a bad field name all yield 0. A SQL NULL from MAX over an empty table is also read
	 * as 0 by getInt.
	 */
	private int getMax(String query) {
		int max;
		try {
			max = queryForInt(query);
		} catch(final Exception exc) {
			// si usa 0 se il massimo non e' disponibile
			max = 0;
		}
		return max;
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	@Override
	public Logger getLogger() {
		return logger;
	}

}
