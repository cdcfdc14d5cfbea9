/*
 * Wraps one JDBC connection, opened through DbmsType from host, database name and credentials, and
 * runs SQL text or QueryTemplate strings on it, turning SQLException into DataAccessException or
 * into DataNotFoundException, DuplicateKeyException, MultipleRowException and
 * NotDeletableException. Reading methods open a Statement and ResultSet for each call, close them
 * with try-with-resources, and pass each row to a RecordCreator, collecting the results into a
 * list, set, map, SafeMap or RecordClassifier. Transaction state is the autocommit flag of the
 * shared connection: startTransaction turns it off, while commit and rollback turn it back on.
 * executeMultiple and multiUpdate are built on that pair. Methods that touch the connection need
 * initConnection or setConnection to have run first.
 */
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

import org.lanbenex.pelvadex.exceptions.UnrecoverableException;
import org.lanbenex.pelvadex.structures.KeyRecord;
import org.lanbenex.pelvadex.structures.classifier.RecordClassifier;
import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;
import org.lanbenex.pelvadex.structures.safe.SafeMap;

/**
 * One instance holds one connection plus the settings needed to open it later, and every SQL
 * method runs on that connection.
 */
public class ConnectionManager
	implements ConnectionHandler
			,LoggingDao
{

	/**
	 * Null until initConnection or setConnection runs; close sets it back to null, so a later
	 * initConnection opens a fresh connection.
	 */
	private Connection connection;
	private String host;
	private String dbUser;
	private String dbName;
	private String dbPass;
	private DbmsType dbmsType;
	/**
	 * Defaults to a logger named after the runtime class. It receives FINE timings, a progress
	 * line every 10000 rows and SEVERE dumps of rows that failed to convert.
	 */
	private Logger logger;


	public ConnectionManager(String host,DbmsType dbmsType,String dbName,String dbUser,String dbPass,boolean connect){
		this.host=host;
		this.dbmsType=dbmsType;
		this.dbUser=dbUser;
		this.dbName=dbName;
		this.dbPass=dbPass;
		this.logger=Logger.getLogger(this.getClass().getName());
		// With connect false the field stays null, and any query made before initConnection or
		// setConnection fails with a NullPointerException.
		if(connect){
			this.initConnection();
		}
	}

	public ConnectionManager(String host,DbmsType dbmsType,String dbName,String dbUser,String dbPass){
		this(host,dbmsType,dbName,dbUser,dbPass,true);
	}

	/**
	 * Same as the full constructor with the host fixed to "localhost".
	 */
	public ConnectionManager(DbmsType type,String name,String username,String password,boolean connect){
		this("localhost",type,name,username,password,connect);
	}

	public ConnectionManager(DbmsType type,String name,String username,String password){
		this("localhost",type,name,username,password);
	}

	/**
	 * Synchronized so that two threads calling at once cannot both open a connection. Because it
	 * only acts while the field is null, repeated calls do nothing. A driver class that cannot be
	 * loaded is wrapped in DataAccessException, just like an SQL error.
	 */
	public synchronized void initConnection(){
		if(this.connection==null){
			try{
				this.connection=this.dbmsType.getConnection(host,dbName,dbUser,dbPass);

			}catch(SQLException sqle){
				throw new DataAccessException(sqle);
			}catch(ClassNotFoundException cnfe){
				throw new DataAccessException(cnfe);
			}
		}
	}

	public void setLogger(Logger logger){
		this.logger=logger;
	}
	public Logger getLogger(){
		return this.logger;
	}

	/**
	 * When a transaction is open, rollback discards its pending work and restores autocommit
	 * before the exception is thrown, so a caller that catches it has lost the uncommitted
	 * changes.
	 */
	public void ensureAutocommit(){
		if(this.rollback())
			throw new RuntimeException("database not in autocommit mode");
	}

	public void setAutoCommit(boolean autoCommit){
		try{
			this.connection.setAutoCommit(autoCommit);
		}catch(SQLException sqle){
			throw new DataAccessException(sqle);
		}
	}

	public void setTransactionIsolation(int level){
		try{
			this.connection.setTransactionIsolation(level);
		}catch(SQLException sqle){
			throw new DataAccessException(sqle);
		}
	}

	/**
	 * execute a rollback
	 * @return true if the transaction was rolled back
	 */
	public boolean rollback(){
		boolean res=false;
		try{
			// In autocommit mode there is nothing to undo, so it returns false. Otherwise the
			// whole transaction is rolled back (not just to a savepoint) and autocommit is
			// switched back on.
			if(!this.connection.getAutoCommit()){
				this.connection.rollback();
				res=true;
				this.setAutoCommit(true);
			}
			return res;
		}catch(SQLException sqle){
			throw new DataAccessException(sqle);
		}
	}

	/**
	 * The previous connection is replaced without being closed, and afterwards initConnection does
	 * nothing because the field is non-null.
	 */
	public void setConnection(Connection conn){
		this.connection=conn;
	}

	public Connection getConnection(){
		return this.connection;
	}

	public ResultSet executeQuery(QueryTemplate query,Statement st){
		return this.executeQuery(query.toString(),st);
	}

	/**
	 * The caller owns the Statement and must keep it open while reading the ResultSet. On failure
	 * the query text travels inside the DataAccessException.
	 */
	public ResultSet executeQuery(String query,Statement stat){
		ResultSet res=null;
		try{
			res=stat.executeQuery(query);
		}catch(SQLException sqle){
			throw new DataAccessException(sqle,query);
		}
		return res;
	}

	/**
	 * Wraps only SQLExceptions from switching autocommit, creating the savepoint or rolling back;
	 * a failed query already arrives as DataAccessException from executeSingle and passes through
	 * unchanged.
	 */
	public void execute(List<String> queries){
		try{
			this.executeMultiple(queries);
		}catch(SQLException exc){
			throw new DataAccessException(exc);
		}
	}

	/**
	 * Runs every query in one transaction on a shared Statement: either all take effect at the
	 * commit or, on the first SQL or runtime failure, all are rolled back to the savepoint taken
	 * before the first query. An empty list commits nothing and still restores the mode. Inside a
	 * transaction the caller opened, nothing is committed: the queries stay pending in it.
	 */
	private void executeMultiple(List<String> queries) throws SQLException{
		// Records the mode on entry. True means no outer transaction, so this method commits
		// itself; false means the caller's transaction stays open and the queries remain pending
		// in it.
		boolean commit=this.connection.getAutoCommit();
		this.connection.setAutoCommit(false);
		// The savepoint lets a failure undo only this batch, keeping earlier work of an outer
		// transaction intact.
		Savepoint savepoint=this.connection.setSavepoint();
		try{
			try(Statement stat=this.connection.createStatement()){
				for(String query:queries){
					executeSingle(query,stat);
				}
				if(commit)
					this.connection.commit();
			}
		}catch(SQLException sqle){
			this.connection.rollback(savepoint);
			throw sqle;
		}catch(RuntimeException re){
			this.connection.rollback(savepoint);
			throw re;
		}finally{
			// Runs after success and failure alike. Inside an outer transaction it sets autocommit
			// false again, leaving that transaction open.
			this.setAutoCommit(commit);
		}
	}

	public void execute(QueryTemplate query){
		this.execute(query.toString());
	}

	public void execute(String query){
		try{
			this.executeSingle(query);
		}catch(SQLException sqle){
			throw new DataAccessException(sqle,query);
		}
	}

	/**
	 * Uses one throwaway Statement per call. The static overload already throws
	 * DataAccessException, so the catch in execute(String) only sees errors from creating or
	 * closing the Statement.
	 */
	private void executeSingle(String query) throws SQLException{
		try(Statement st=this.connection.createStatement()){
			executeSingle(query,st);
		}
	}

	/**
	 * Static, so executeMultiple can reuse one Statement for the whole batch.
	 */
	private static void executeSingle(String query,Statement st){
		try{
			st.execute(query);
		}catch(SQLException sqle){
			throw new DataAccessException(sqle,query);
		}
	}

	public void executeUpdateNoControl(QueryTemplate query){
		this.executeUpdateNoControl(query.toString());
	}

	/**
	 * Unlike executeUpdate, the affected-row count is ignored, so zero rows and many rows are both
	 * accepted.
	 */
	public void executeUpdateNoControl(String query){
		try{
			try(Statement stat=this.connection.createStatement()){
				stat.executeUpdate(query);
			}
		}catch(SQLException sqle){
			throw new DataAccessException(sqle,query);
		}
	}

	public void executeDelete(QueryTemplate query)
	throws NotDeletableException{
		this.executeDelete(query.toString());
	}

	/**
	 * Every exception, including one from creating or closing the Statement, becomes
	 * NotDeletableException carrying only its message. The row count is ignored, so deleting
	 * nothing is not reported.
	 */
	public void executeDelete(String query)
	throws NotDeletableException{
		try{
			try(Statement stat=this.connection.createStatement()){
				stat.executeUpdate(query);
			}
		}catch(Exception e){
			String message=e.getMessage();
			throw new NotDeletableException(message);
		}
	}

	public void executeInsert(QueryTemplate query) throws
	DuplicateKeyException{
		this.executeInsert(query.toString());
	}

	/**
	 * A failure counts as a duplicate only when the DataAccessException has a cause and either
	 * that cause is SQLIntegrityConstraintViolationException or the message contains "ORA-00001"
	 * or "duplicate key". For example, an exception with a null cause is rethrown unchanged even
	 * if its message mentions a duplicate key.
	 */
	public void executeInsert(String query) throws DuplicateKeyException{
		try{
			this.execute(query);
		}catch(DataAccessException exc){
			Throwable cause=exc.getCause();
			String message=exc.getMessage();
			if(cause!=null &&
				(cause instanceof SQLIntegrityConstraintViolationException
					||message.contains("ORA-00001")
					||message.contains("duplicate key")
				)
			)
				throw new DuplicateKeyException(message);
			throw exc;
		}
	}

	public void executeUpdate(QueryTemplate query) throws
	DataNotFoundException,
	DuplicateKeyException{
		this.executeUpdate(query.toString());
	}

	/**
	 * Exactly one row must change: zero rows gives DataNotFoundException and two or more give
	 * DataAccessException with the count. Under autocommit those rows are already written when the
	 * exception is thrown, and nothing here undoes them.
	 */
	public void executeUpdate(String query) throws
	DataNotFoundException,
	DuplicateKeyException{
		try{
			try(Statement st=this.connection.createStatement()){
				int res=st.executeUpdate(query);
				switch(res){
					case 1:
						break;
					case 0:
						throw new DataNotFoundException(query);
					default:
						throw new DataAccessException(
							"modificati "+res+" record per: "+query
						);
				}
			}
		}catch(SQLException e){
			// Any SQLException from creating, running or closing the Statement is reported as
			// DuplicateKeyException with the driver's message.
			String message=e.getMessage();
			throw new DuplicateKeyException(message);
		}
	}

	public boolean queryForExistence(QueryTemplate query){
		return this.queryForExistence(query.toString());
	}

	/**
	 * Returns true when the query yields at least one row; only the first row is read.
	 */
	public boolean queryForExistence(String queryString){
		boolean res=false;
		try{
			try(Statement stat=this.connection.createStatement()){
				try(ResultSet rs=this.executeQuery(queryString,stat)){
					res=rs.next();
				}
			}
		}catch(SQLException exc){
			throw new DataAccessException(exc);
		}
		return res;
	}

	/**
	 * StringCreator reads the named column from each row, and the call goes through getRecords, so
	 * rows that yield null are skipped.
	 */
	public List<String> getStrings(QueryTemplate query,String column){
		RecordCreator<String> creator=new StringCreator(column);
		return this.getRecords(query,creator);
	}

	/**
	 * query che restuisce un intero
	 */
	public int queryForInt(QueryTemplate query) throws DataNotFoundException{
		return this.queryForInt(query.toString());
	}

	/**
	 * The query must return exactly one row, and its first column is the result. By JDBC rules an
	 * SQL NULL reads as 0, and a second row raises DataAccessException.
	 */
	public int queryForInt(String query) throws DataNotFoundException{
		int res=0;
		try{
			try(Statement st=this.connection.createStatement()){
				try(ResultSet rs=executeQuery(query,st)){
					if(rs.next()){
						res=rs.getInt(1);
						if(rs.next())
							throw new DataAccessException(
								"too many rows for: "+query
							);
					}else{
						throw new DataNotFoundException(query);
					}
				}
			}
		}catch(SQLException sqle){
			throw new DataAccessException(sqle);
		}
		return res;
	}

	/**
	 * Same one-row rule as queryForInt, applied to the template's text.
	 */
	public double queryForDouble(QueryTemplate query) throws DataNotFoundException{
		double res=0;
		try{
			try(Statement st=this.connection.createStatement()){
				try(ResultSet rs=executeQuery(query,st)){
					if(rs.next()){
						res=rs.getDouble(1);
						if(rs.next())
							throw new DataAccessException(
								"too many rows for: "+query.toString()
							);
					}else{
						throw new DataNotFoundException(query.toString());
					}
				}
			}
		}catch(SQLException sqle){
			throw new DataAccessException(sqle);
		}
		return res;
	}

	@SuppressWarnings("unchecked")
	public <K,T extends KeyRecord<K>>Map<K,T> getMap(QueryTemplate query,RecordCreator<T> recordCreator){
		// A LinkedHashMap keeps keys in query order. When a key repeats, the later row replaces
		// the value but the key keeps its original position.
		Map<K,T> map=new LinkedHashMap<K,T>();
		return this.buildMap(map,query,recordCreator);
	}

	/**
	 * For record types that are not KeyRecord, the key comes from the extractor. Every exception,
	 * including runtime ones from the creator or extractor, is wrapped in a new
	 * DataAccessException. The caller's map is filled in place, so existing entries stay unless a
	 * row's key overwrites them.
	 */
	public <K,T> Map<K,T> buildMap(Map<K,T> map,QueryTemplate query,RecordCreator<T> recordCreator,KeyExtractor<K,T> keyFactory){
		try{
			try(Statement st=this.connection.createStatement(
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_UPDATABLE
			)){
				try(ResultSet rs=this.executeQuery(query,st)){
					while(rs.next()){
						try{
							T item=recordCreator.createRecord(rs);
							if(item!=null){
								K key=keyFactory.getKey(item);
								map.put(key,item);
							}
						}catch(SQLException exc){
							// Dumps the current row before rethrowing. If reading that row fails
							// as well, the new SQLException replaces the original one.
							this.logSQLExceptionData(exc,rs);
							throw exc;
						}
					}
				}
			}
		}catch(Exception e){
			throw new DataAccessException(e);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public <K,T extends KeyRecord<K>>Map<K,T> buildMap(Map<K,T> map,QueryTemplate query,RecordCreator<T> recordCreator){
		try{
			try(Statement st=this.connection.createStatement(
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_UPDATABLE
			)){
				try(ResultSet rs=this.executeQuery(query,st)){
					while(rs.next()){
						try{
							T item=recordCreator.createRecord(rs);
							if(item!=null){
								// The key comes from the record itself, so null records never
								// reach getKey.
								K key=item.getKey();
								map.put(key,item);
							}
						}catch(SQLException exc){
							this.logSQLExceptionData(exc,rs);
							throw exc;
						}
					}
				}
			}
		}catch(Exception e){
			throw new DataAccessException(e);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public <K,T extends KeyRecord<K>>SafeMap<K,T> buildMap(SafeMap<K,T> map,QueryTemplate query,RecordCreator<T> recordCreator){
		try{
			try(Statement st=this.connection.createStatement(
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_UPDATABLE
			)){
				try(ResultSet rs=this.executeQuery(query,st)){
					while(rs.next()){
						try{
							T item=recordCreator.createRecord(rs);
							if(item!=null){
								K key=item.getKey();
								// Uses SafeMap.add instead of put, so SafeMap.add decides what
								// happens when a key repeats.
								map.add(key,item);
							}
						}catch(SQLException exc){
							this.logSQLExceptionData(exc,rs);
							throw exc;
						}
					}
				}
			}
		}catch(Exception e){
			throw new DataAccessException(e);
		}
		return map;
	}

	/**
	 * Only SQLException is caught here, so runtime exceptions from the creator or classifier
	 * propagate unwrapped, unlike in buildMap.
	 */
	public <K,V extends KeyRecord<K>,A> void buildClassifier(RecordClassifier<K,V,A> classifier,QueryTemplate query,RecordCreator<? extends V> recordCreator){
		try{
			try(Statement st=this.connection.createStatement(
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_UPDATABLE
			)){
				try(ResultSet rs=this.executeQuery(query,st)){
					long index=0;
					while(rs.next()){
						try{
							V item=recordCreator.createRecord(rs);
							if(item!=null){
								classifier.add(item);
							}
							// Counts every fetched row, including rows whose record is null, so a
							// line is logged exactly at rows 10000, 20000 and so on.
							if(++index%10000==0){
								this.logger.info(
									"connection manager "+index
								);
							}
						}catch(SQLException exc){
							this.logSQLExceptionData(exc,rs);
							throw exc;
						}
					}
				}
			}
		}catch(SQLException e){
			throw new DataAccessException(e);
		}
	}

	/**
	 * recupera dalla query una lista di record
	 * @param query query o stored procedure
	 * @param creator inserire un'implementazione di RecordCreator per creare un elemento di tipo T per il record
	 * @param maxRecords numero massimo di record da recuperare
	 * @return lista di T
	 */
	public <T> List<T> getRecords(String query,RecordCreator<T> creator,int maxRecords){
		List<T> records=new ArrayList<T>();
		this.addRecords(query,creator,records,maxRecords);
		return records;
	}

	/**
	 * Integer.MAX_VALUE acts as no limit.
	 */
	public <T> List<T> getRecords(String query,RecordCreator<T> creator){
		List<T> records=new ArrayList<T>();
		this.addRecords(query,creator,records,Integer.MAX_VALUE);
		return records;
	}

	/**
	 * A LinkedHashSet drops a record equal to one already collected and keeps the first, so the
	 * set can hold fewer records than the query returned rows; the query order is preserved.
	 */
	public <T> Set<T> getSet(String query,RecordCreator<T> creator,int maxRecords){
		Set<T> set=new LinkedHashSet<T>();
		this.addRecords(query,creator,set,maxRecords);
		return set;
	}

	public <T> Set<T> getSet(String query,RecordCreator<T> creator){
		Set<T> set=new LinkedHashSet<T>();
		this.addRecords(query,creator,set,Integer.MAX_VALUE);
		return set;
	}

	/**
	 * Shared loop behind getRecords and getSet. It stops once maxRecords records are collected or
	 * the rows run out.
	 */
	private <T> void addRecords(String query,RecordCreator<T> creator,Collection<T> collection,int maxRecords){
		long start=System.currentTimeMillis();
		try{
			try(Statement st=this.connection.createStatement(
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_UPDATABLE
				)
			){
				try(ResultSet rs=this.executeQuery(query,st)){
					// "statement" covers creating the Statement and running the query; "execute"
					// is logged straight afterwards, so it is near zero.
					long later=System.currentTimeMillis();
					this.logger.log(
						Level.FINE,"statement: "+
						(later-start)
					);
					start=later;
					try{
						later=System.currentTimeMillis();
						this.logger.log(
							Level.FINE,"execute: "+(later-start)
						);
						start=later;
						// rs.next() runs before the size check, so reaching the limit still
						// advances one row without reading it. With maxRecords 0 the result is
						// empty. The limit counts collected records, not rows, so null records and
						// rejected set duplicates do not use it up.
						while(rs.next() && collection.size()<maxRecords){
							try{
								T record=creator.createRecord(rs);
								if(record!=null){
									collection.add(record);
								}
								// Fires whenever the size after a row is a multiple of 10000,
								// including 0 when the first rows yield null. A row that adds
								// nothing logs again at the same count.
								if((collection.size()%10000)==0)
									this.logger.info(
										"connection manager "+(collection.size()+"/"+maxRecords)
									);
							}catch(SQLException exc){
								this.logSQLExceptionData(exc,rs);
								throw exc;
							}
						}
						later=System.currentTimeMillis();
						this.logger.log(
							Level.FINE,"fetch: "+
							(later-start)
						);
						start=later;
					}finally{
						// Logged in finally, so it also appears on failure. It measures from the
						// last mark and is logged before the ResultSet and Statement are actually
						// closed.
						later=System.currentTimeMillis();
						this.logger.log(
							Level.FINE,"close: "+
							(later-start)
						);
					}
				}
			}
		}catch(SQLException e){
			throw new DataAccessException(e);
		}
	}

	public <T> List<T> getRecords(QueryTemplate query,RecordCreator<T> creator){
		return this.getRecords(query.toString(),creator);
	}

	public <T> List<T> getRecords(QueryTemplate query,RecordCreator<T> creator, int maxRecords){
		return this.getRecords(query.toString(),creator,maxRecords);
	}

	public <T> Set<T> getSet(QueryTemplate query,RecordCreator<T> creator){
		return this.getSet(query.toString(),creator);
	}

	/**
	 * recupera un singolo record dalla query, lanciando una DataNotFoundException
	 * se il record non viene trovato, e una MultipleRowException se sono trovati
	 * piu' record. Lo scopo e' quello di evitare di acciuffare solo il prmo
	 * record trovato
	 * @param query query o stored procedure
	 * @param creator un implementazione di RecordCreator per creare un elemento di tipo T per il record
	 * @param queryDescription messaggio della DataNotFoundException
	 * @return singolo elemento o null
	 * @throws DataNotFoundException
	 * @throws MultipleRowException
	 */

	public <T> T getRecord(QueryTemplate query,RecordCreator<T> creator,String queryDescription,String columnName,int columnIndex) throws DataNotFoundException,MultipleRowException{
		return this.getRecord(query.toString(),creator,queryDescription,columnName,columnIndex,true);
	}

	public <T> T getRecord(String query,RecordCreator<T> creator,String queryDescription,String columnName,int columnIndex) throws DataNotFoundException,MultipleRowException{
		return this.getRecord(query,creator,queryDescription,columnName,columnIndex,true);
	}

	/**
	 * With checkUniqueness false the first row wins. A creator returning null makes the result
	 * null. DataNotFoundException receives the description, column name and index, and overloads
	 * without an index pass -1.
	 */
	public <T> T getRecord(String query,RecordCreator<T> creator,String queryDescription,String columnName,int columnIndex,boolean checkUniqueness) throws DataNotFoundException,MultipleRowException{
		T val=null;
		try{
			try(Statement st=this.connection.createStatement(
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_UPDATABLE
				)
			){
				try(ResultSet rs=this.executeQuery(query,st)){
					if(rs.next()){
						try{
							val=creator.createRecord(rs);
						}catch(SQLException exc){
							this.logSQLExceptionData(exc,rs);
							throw exc;
						}
						if(checkUniqueness){
							// Only moves the cursor to detect a second row; that row is never
							// turned into a record.
							if(rs.next())
								throw new MultipleRowException("record non unico: "+query);
						}
					}else
						throw new DataNotFoundException(queryDescription,columnName,columnIndex);
				}
			}
		}catch(SQLException sqle){
			throw new DataAccessException(sqle);
		}
		return val;
	}

	public <T> T getRecord(QueryTemplate query,RecordCreator<T> creator,String queryDescription,boolean checkUniqueness) throws DataNotFoundException,MultipleRowException{
		// Passes null as the column name.
		return this.getRecord(query,creator,queryDescription,null,checkUniqueness);
	}

	public <T>T getRecord(QueryTemplate query,RecordCreator<T> creator,String queryDescription,String columnName,boolean checkUniqueness) throws DataNotFoundException,MultipleRowException{
		return this.getRecord(query.toString(),creator,queryDescription,columnName,-1,checkUniqueness);
	}

	public <T>T getRecord(QueryTemplate query,RecordCreator<T> creator,String queryDescription,String columnName) throws DataNotFoundException,MultipleRowException{
		return this.getRecord(query,creator,queryDescription,columnName,true);
	}

	/**
	 * chiude la connessione se presente
	 */
	public void close(){
		// The field is cleared only when close succeeds; if close throws, the old connection stays
		// referenced.
		try{
			if(this.connection!=null){
				this.connection.close();
				this.connection=null;
			}
		}catch(SQLException sqle){
			throw new DataAccessException(sqle);
		}
	}

	/**
	 * restituisce il valore massimo della colonna per una certa tabella,
	 * 0 se non trovato
	 */
	protected int getFieldMax(String tableName,String columnName){
		// Names are pasted into the SQL text. On an empty table MAX returns one row holding NULL,
		// which queryForInt reads as 0, so 0 comes from that path rather than from getMax's catch.
		return this.getMax(
			"SELECT MAX("+
				columnName+") FROM "+
				tableName
		);
	}

	/**
	 * restituisce il valore massimo della colonna per una certa tabella
	 * con un determinato filtro, 0 se non trovato
	 */
	protected int getFieldMaxCondition(String tableName,String columnName,QueryTemplate templatedCondition){
		return this.getFieldMaxCondition(
			tableName,
			columnName,
			templatedCondition.toString()
		);
	}

	/**
	 * restituisce il valore massimo della colonna per una certa tabella
	 * con un determinato filtro, 0 se non trovato
	 */
	protected int getFieldMaxCondition(String tableName,String columnName,String condition){
		// The condition is appended after WHERE exactly as given.
		return this.getMax(
			"SELECT MAX("+
				columnName+") FROM "+
				tableName+
				" WHERE "+condition
		);
	}

	/**
	 * Maps the no-row case to 0, while a result with more than one row still throws.
	 */
	private int getMax(String query){
		int max=0;
		try{
			max=this.queryForInt(query);
		}catch(DataNotFoundException dnfe){
			max=0;
		}
		return max;
	}

	/**
	 * Only turns autocommit off. The transaction ends through commit or rollback, and both turn
	 * autocommit back on.
	 */
	public void startTransaction(){
		this.setAutoCommit(false);
	}

	/**
	 * When the commit fails the pending work is rolled back before autocommit is switched back on;
	 * the failure is still thrown as DataAccessException.
	 */
	public void commit(){
		try{
			this.connection.commit();
		}catch(SQLException sqle){
			this.rollback();
			throw new DataAccessException(sqle);
		}finally{
			this.setAutoCommit(true);
		}
	}

	public static String loadTemplate(ClassLoader loader,String resourceName) throws IOException{
		String templateString;
		// The resource is looked up through the given loader, and a missing one gives
		// FileNotFoundException naming it.
		try(InputStream in=loader.getResourceAsStream(resourceName);){
			if(in==null)
				throw new FileNotFoundException(resourceName);
			templateString=loadTemplate(in);
		}
		return templateString;
	}

	/**
	 * Appends a space after each line, so line breaks become spaces and the result ends with a
	 * space: the lines "SELECT *" and "FROM t" give "SELECT * FROM t ". The reader uses the
	 * platform default charset and closes the stream.
	 */
	public static String loadTemplate(InputStream in) throws IOException{
		StringBuilder buffer=new StringBuilder();
		try(Reader reader=new InputStreamReader(in)){
			try(BufferedReader br=new BufferedReader(reader);){
				String line=null;
				while((line=br.readLine())!=null){
					buffer.append(line+" ");
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Needs rs positioned on a row. Every column is read as a string and joined with pipes after
	 * the exception text, so a row holding 1 and abc logs as "...: |1|abc|".
	 */
	public void logSQLExceptionData(SQLException exc,ResultSet rs) throws SQLException{
		ResultSetMetaData meta=rs.getMetaData();
		int columns=meta.getColumnCount();
		StringBuilder build=new StringBuilder();
		build.append(
			exc.toString()+
			" : |"
		);
		for(int index=1;index<=columns;index++){
			build.append(
				rs.getString(index)+
				"|"
			);
		}
		logger.log(
			Level.SEVERE,
			build.toString()
		);
	}

	/**
	 * Returns true only after the commit succeeds. If the handler throws, the finally block rolls
	 * back and restores autocommit before the exception propagates; a failing commit rolls back
	 * itself.
	 */
	public boolean multiUpdate(MultiUpdateHandler handler) throws BatchUpdateException,SQLException,UnrecoverableException{
		boolean ok=false;
		try{
			this.startTransaction();
			handler.executeMultiUpdate();
			this.commit();
			ok=true;
		}finally{
			// When commit itself failed, it has already rolled back and restored autocommit, so
			// this rollback sees autocommit on and does nothing.
			if(!ok){
				this.rollback();
			}
		}
		return ok;
	}

	/**
	 * Turns SQL, batch and unrecoverable failures into a false return after handing them to the
	 * handler; runtime exceptions still propagate.
	 */
	public boolean executeMultiUpdate(MultiUpdateHandler updateHandler,MultiExceptionHandler updateExceptionHandler){
		boolean ok=true;
		try{
			this.multiUpdate(updateHandler);
		}catch(BatchUpdateException bue){
			// The chained exceptions are handled first, in chain order, then the batch exception
			// itself: a chain bue, e1, e2 is handled as e1, e2, bue.
			SQLException sqle=bue.getNextException();
			while(sqle!=null){
				updateExceptionHandler.handle(sqle);
				sqle=sqle.getNextException();
			}
			updateExceptionHandler.handle(bue);
			ok=false;
		}catch(SQLException | UnrecoverableException exception){
			updateExceptionHandler.handle(exception);
			ok=false;
		}
		return ok;
	}

}
