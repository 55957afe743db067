/*
 * Keeps a persistent queue of count messages in two tables, regular and ad, and hands them out one
 * at a time from small in-memory batches. getInstance builds one shared instance and reads both
 * row counts; each public method locks that instance and delegates to a private version. A caller
 * pops a message with getMessage, then either deletes it with deleteMessage or stores a new
 * exception value with setException, which changes where the row sorts in later batches. Each
 * database operation opens a handle and closes it in finally, and exceptions are printed and
 * swallowed.
 */
package com.lorririx.statistics.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lorririx.statistics.bf.BfCountMessage;
import com.lorririx.statistics.util.StatisticLogHelper;

import java.util.ArrayList;

public class MyCountDao extends BfCountDBHelper{
	private static final String TAG="MyCountDao";
	/**
	 * Rows fetched per refill; a refill runs only on an empty cache, so each cache holds at most
	 * this many entries.
	 */
	private static final int CACHE_SIZE = 10;
	/**
	 * Created lazily by getInstance; the public methods also use it as their lock object.
	 */
	private static MyCountDao instence = null;
	
	/**
	 * Regular rows read from the table but not yet handed out; adList plays the same role for the
	 * ad table.
	 */
	private ArrayList<BfCountMessage> list = null;
	private ArrayList<BfCountMessage> adList = null;

	/**
	 * Read once at creation, then moved by one on each add or delete instead of being queried
	 * again.
	 */
	private long totalCount;
	private long totalADCount;
	/**
	 * Rows with the lowest exception value come first, with ties broken by id. SQLite sorts NULL
	 * first in ascending order, so rows never given an exception lead the batch.
	 */
	private String order = " ORDER BY exception,id";
	
	private MyCountDao(Context context) {
		super(context);
		
		list = new ArrayList<BfCountMessage>();
		adList = new ArrayList<BfCountMessage>();
	}
	
	public static synchronized MyCountDao getInstance(Context context) {
		if(instence == null) {
			instence = new MyCountDao(context);
			// Both counts are loaded here so that the getters can answer without a query.
			instence._getTotalCount();
			instence._getADTotalCount();
		}
		
		return instence;
	}
	
	public long getTotalCount() {
		// Negative values are clamped, so a count of -1 is reported as 0.
		return totalCount >= 0 ? totalCount : 0;
	}
	
	public long getADTotalCount() {
		return totalADCount >= 0 ? totalADCount : 0;
	}
	
	public BfCountMessage getMessage() {
		// Locking the singleton serialises cache and count changes across threads.
		synchronized(instence) {
			return _getMessage();
		}
	}
	
	public BfCountMessage getADMessage() {
		synchronized(instence) {
			return _getADMessage();
		}
	}
	
	public void deleteMessage(BfCountMessage msg) {
		synchronized(instence) {
			_deleteMessage(msg);
		}
	}
	
	public void deleteADMessage(BfCountMessage msg) {
		synchronized(instence) {
			_deleteADMessage(msg);
		}
	}
	
	public void addMessage(BfCountMessage msg) {
		synchronized(instence) {
			_addMessage(msg);
		}
	}
	
	public void addADMessage(BfCountMessage msg) {
		synchronized(instence) {
			_addADMessage(msg);
		}
	}
	
	public void setException(BfCountMessage msg) {
		synchronized(instence) {
			_setException(msg);
		}
	}
	
	public void setADException(BfCountMessage msg) {
		synchronized(instence) {
			_setADException(msg);
		}
	}
	
	/**
	 * Appends up to CACHE_SIZE rows from the head of the table to list. Rows stay in the table, so
	 * a message popped but neither deleted nor reordered is read again by a later refill.
	 */
	private boolean refillMessageCache() {
		Cursor cursor = null;
		SQLiteDatabase db = null;

		StringBuilder sql = new StringBuilder();
		
		try
		{
			db = getReadableDatabase();
			if(db == null) {
				// With no database, the result reports only whether the cache already holds
				// anything.
				return list.size() > 0;
			}
			
			sql.append("SELECT ").append(BfCountDBConst.ID).append(",");
			sql.append(BfCountDBConst.MSG).append(",");
			sql.append(BfCountDBConst.EXCEPTION).append(" FROM ");
			sql.append(BfCountDBConst.TABLE).append(order).append(" LIMIT ");
			sql.append(CACHE_SIZE);
			
			cursor = db.rawQuery(sql.toString(), null);
			// An empty table returns false, which makes _getMessage return null.
			if(cursor == null || !cursor.moveToFirst()) {
				return false;
			}
			
			long id;
			String msg;
			long exception;
			do
			{
				// Columns are looked up by name, not by their position in the SELECT.
				id = cursor.getLong(cursor.getColumnIndex(BfCountDBConst.ID));
				msg = cursor.getString(cursor.getColumnIndex(BfCountDBConst.MSG));
				exception = cursor.getLong(cursor.getColumnIndex(BfCountDBConst.EXCEPTION));
				
				list.add(new BfCountMessage(id, msg,exception));
			}
			while(cursor.moveToNext());
			
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs on every exit path, including the early returns above.
			closeCursorAndDB(cursor,db);
		}
		
		return list.size() > 0;
	}
	
	/**
	 * Same as refillMessageCache, but reads the ad table into adList.
	 */
	private boolean refillADMessageCache() {
		Cursor cursor = null;
		SQLiteDatabase db = null;

		StringBuilder sql = new StringBuilder();
		
		try
		{
			db = getReadableDatabase();
			if(db == null) {
				return adList.size() > 0;
			}
			
			sql.append("SELECT ").append(BfCountDBConst.ID).append(",");
			sql.append(BfCountDBConst.MSG).append(",");
			sql.append(BfCountDBConst.EXCEPTION).append(" FROM ");
			sql.append(BfCountDBConst.AD_TABLE).append(order).append(" LIMIT ");
			sql.append(CACHE_SIZE);
			
			cursor = db.rawQuery(sql.toString(), null);
			if(cursor == null || !cursor.moveToFirst()) {
				return false;
			}
			
			long id;
			String msg;
			long exception;
			do
			{
				id = cursor.getLong(cursor.getColumnIndex(BfCountDBConst.ID));
				msg = cursor.getString(cursor.getColumnIndex(BfCountDBConst.MSG));
				exception = cursor.getLong(cursor.getColumnIndex(BfCountDBConst.EXCEPTION));
				
				adList.add(new BfCountMessage(id, msg,exception));
			}
			while(cursor.moveToNext());
			
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeCursorAndDB(cursor,db);
		}
		
		return adList.size() > 0;
	}
	
	/**
	 * Reads the row count (the query also selects max(id), which nothing uses). If no result row
	 * comes back, it returns 0 and leaves totalCount unchanged.
	 */
	private long _getTotalCount() {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		
		StringBuilder sql = new StringBuilder();
		
		try
		{
			db = getReadableDatabase();
			if(db == null) {
				// Returns the previous value without querying.
				return totalCount;
			}
			
			sql.append("SELECT count(").append(BfCountDBConst.ID);
			sql.append("),max(").append(BfCountDBConst.ID).append(")");
			sql.append(" FROM ").append(BfCountDBConst.TABLE);
			
			cursor = db.rawQuery(sql.toString(), null);
			if(cursor != null && cursor.moveToFirst()) {
				// Column 0 is count(id); an aggregate query always yields one row, so an empty
				// table gives 0.
				totalCount = cursor.getLong(0);
			} else {
				return 0;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeCursorAndDB(cursor,db);
		}
		
		return totalCount;
	}
	
	/**
	 * Same as _getTotalCount, but counts the ad table into totalADCount.
	 */
	private long _getADTotalCount() {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		
		StringBuilder sql = new StringBuilder();
		
		try
		{
			db = getReadableDatabase();
			if(db == null) {
				return totalADCount;
			}
			
			sql.append("SELECT count(").append(BfCountDBConst.ID);
			sql.append("),max(").append(BfCountDBConst.ID).append(")");
			sql.append(" FROM ").append(BfCountDBConst.AD_TABLE);
			
			cursor = db.rawQuery(sql.toString(), null);
			if(cursor != null && cursor.moveToFirst()) {
				totalADCount = cursor.getLong(0);
			} else {
				return 0;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeCursorAndDB(cursor,db);
		}
		
		return totalADCount;
	}
	
	private BfCountMessage _getMessage() {
		BfCountMessage msg = null;
		
		// Refills only an empty cache; when the table is also empty, the short-circuit returns
		// null.
		if(list.isEmpty() && !refillMessageCache()) {
			return null;
		}
		
		// Pops from the front, so messages leave in query order: for example, cached ids 3 and 5
		// are returned as 3, then 5.
		msg = list.get(0);
		list.remove(0);
		
		return msg;
	}
	
	private BfCountMessage _getADMessage() {
		BfCountMessage msg = null;
		
		if(adList.isEmpty() && !refillADMessageCache()) {
			Log.i(TAG, "_getADMessage is empt");
			return null;
		}
		Log.i(TAG, "_getADMessage adList = "+adList.size());
		if(adList.size()==0) {
			Log.i(TAG, "_getADMessage adList.size() == 0");
			return null;
		}
		msg = adList.get(0);
		adList.remove(0);
		
		return msg;
	}
	
	private void _deleteMessage(BfCountMessage msg) {
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
				
		try
		{
			db = getWritableDatabase();
			if(db == null) {
				return;
			}
			
			sql.append("DELETE FROM ").append(BfCountDBConst.TABLE);
			sql.append(" WHERE ").append(BfCountDBConst.ID).append(" = ?");
			
			db.execSQL(sql.toString(), new Object[] {
										msg.getId()+""
			});
			// Decremented whenever the statement runs, without checking how many rows it removed.
			--totalCount;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The handle is closed after each call; the next getWritableDatabase opens it again.
			closeDB(db);
		}
	}
	
	private void _deleteADMessage(BfCountMessage msg) {
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
				
		try
		{
			db = getWritableDatabase();
			if(db == null) {
				return;
			}
			
			sql.append("DELETE FROM ").append(BfCountDBConst.AD_TABLE);
			sql.append(" WHERE ").append(BfCountDBConst.ID).append(" = ?");
			
			db.execSQL(sql.toString(), new Object[] {
										msg.getId()+""
			});	
			--totalADCount;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeDB(db);
		}
	}
	
	private void _addMessage(BfCountMessage msg) {
		StatisticLogHelper.d(TAG, "_addMessage thread = " + Thread.currentThread().getName());
		
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
				
		try
		{
			db = getWritableDatabase();
			if(db == null) {
				return;
			}
			
			// Only msg is written; exception stays NULL until setException stores a value.
			sql.append("INSERT INTO ").append(BfCountDBConst.TABLE);
			sql.append("(").append(BfCountDBConst.MSG).append(")");
			sql.append(" VALUES(?)");
			
			SQLiteStatement statement = db.compileStatement(sql.toString());
			DatabaseUtils.bindObjectToProgram(statement, 1, msg.getMsg());
			// The new row keeps the id SQLite gives it.
			msg.setId(statement.executeInsert());
			statement.close();
			
			// Skipped when the insert throws, because control jumps to the catch.
			++totalCount;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeDB(db);
		}
	}
	
	private void _addADMessage(BfCountMessage msg) {
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
				
		try
		{
			db = getWritableDatabase();
			if(db == null) {
				return;
			}
			
			sql.append("INSERT INTO ").append(BfCountDBConst.AD_TABLE);
			sql.append("(").append(BfCountDBConst.MSG).append(")");
			sql.append(" VALUES(?)");
			
			SQLiteStatement statement = db.compileStatement(sql.toString());
			DatabaseUtils.bindObjectToProgram(statement, 1, msg.getMsg());
			// The stored id is what later delete and setException calls match on.
			msg.setId(statement.executeInsert());
			statement.close();
			
			++totalADCount;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeDB(db);
		}
	}
	
	private void _setException(BfCountMessage msg) {
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
				
		try
		{
			db = getWritableDatabase();
			if(db == null) {
				return;
			}
			
			sql.append("UPDATE ").append(BfCountDBConst.TABLE);
			sql.append(" SET ").append(BfCountDBConst.EXCEPTION).append(" = ?");
			sql.append(" WHERE ").append(BfCountDBConst.ID).append(" = ?");
			
			// The new value affects only future refills; rows already sitting in a cache keep
			// their place.
			db.execSQL(sql.toString(), new Object[] {
										msg.getException(),
										msg.getId()
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeDB(db);
		}
	}
	
	private void _setADException(BfCountMessage msg) {
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
				
		try
		{
			db = getWritableDatabase();
			if(db == null) {
				return;
			}
			
			sql.append("UPDATE ").append(BfCountDBConst.AD_TABLE);
			sql.append(" SET ").append(BfCountDBConst.EXCEPTION).append(" = ?");
			sql.append(" WHERE ").append(BfCountDBConst.ID).append(" = ?");
			
			db.execSQL(sql.toString(), new Object[] {
										msg.getException(),
										msg.getId()
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeDB(db);
		}
	}
	
	protected void closeDB(SQLiteDatabase db) {
		if(db != null) {
			db.close();
		} 
	}
	
	/**
	 * Accepts null and already-closed cursors.
	 */
	public void closeCursor(Cursor cursor) {
		if(cursor != null) {
			if(!cursor.isClosed()) {
				cursor.close();
			}
		}
	}
	
	/**
	 * The cursor is closed before the database it was read from.
	 */
	private void closeCursorAndDB(Cursor cursor, SQLiteDatabase db) {
		closeCursor(cursor);
		closeDB(db);
	}
}
