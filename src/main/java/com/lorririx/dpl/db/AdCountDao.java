/*
 * Keeps count messages queued in the BF_AD_Count table and hands them out through an in-memory
 * cache of up to ten rows. getADMessage pops the head of the cache and refills it from the table
 * when it is empty. A popped message stays in the table until deleteADMessage removes it by id, so
 * one that is not deleted is read again on a later refill. addADMessage inserts a row and writes
 * the new id back into the message, and setADException rewrites a row's exception column.
 * totalADCount is loaded once when the instance is created and then moved up or down by adds and
 * deletes.
 */
package com.lorririx.dpl.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lorririx.dpl.statistics.domain.CountMessage;
import com.lorririx.dpl.utils.LogHelper;

import java.util.ArrayList;

public class AdCountDao extends MySQLiteOpenHelper {
	private static final String TAG = "AdCountDao";
	/**
	 * Maximum number of rows loaded into adList by one refill.
	 */
	private static final int CACHE_SIZE = 10;

	private ArrayList<CountMessage> adList = null;
	/**
	 * Rows with a smaller exception value come first, and ties fall back to id order. New rows
	 * have a NULL exception, which SQLite sorts before any number, so they lead the queue.
	 */
	private String order = " ORDER BY exception,id";
	/**
	 * In-memory row count; getADTotalCount reports a negative value as 0.
	 */
	private long totalADCount;
	private long lastGetExpiredMidsTime;

	private static AdCountDao instance;

	private AdCountDao(Context context) {
		super(context);
		adList = new ArrayList<CountMessage>();

	}

	public static AdCountDao getInstance(Context context) {
		if (instance == null) {
			instance = new AdCountDao(context);
			// do not delete, init totalADCount
			instance._getADTotalCount();
		}
		return instance;
	}

	/**
	 * 当adList为空时，从本地数据库读取前CACHE_SIZE条记录写入adList
	 * 
	 * @return
	 */
	private boolean refillADMessageCache() {
		Cursor c = null;
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
		try {
			db = getReadableDatabase();
			if (null != db) {
				sql.append("SELECT ").append(BfCountDBConst.ID).append(",");
				sql.append(BfCountDBConst.MSG).append(",");
				sql.append(BfCountDBConst.EXCEPTION).append(" FROM ");
				sql.append(BfCountDBConst.AD_TABLE).append(order)
						.append(" LIMIT ").append(CACHE_SIZE);
				c = db.rawQuery(sql.toString(), null);
				// With no rows, this returns false at once; the finally block still closes the
				// cursor and database.
				if (null != c && c.moveToFirst()) {
					do {
						long id = c.getLong(c
								.getColumnIndex(BfCountDBConst.ID));
						String msg = c.getString(c
								.getColumnIndex(BfCountDBConst.MSG));
						long exception = c.getLong(c
								.getColumnIndex(BfCountDBConst.EXCEPTION));
						adList.add(new CountMessage(id, msg, exception));
					} while (c.moveToNext());
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursorAndDB(c, db);
		}
		// After an exception this is true only if some rows were added before the failure.
		return adList.size() > 0;
	}

	// Load the row count of the count table
	private long _getADTotalCount() {
		Cursor c = null;
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
		try {
			db = getReadableDatabase();
			if (null != db) {
				sql.append("SELECT count(").append(BfCountDBConst.ID)
						.append("),");
				sql.append("max(").append(BfCountDBConst.ID).append(")");
				sql.append(" FROM ").append(BfCountDBConst.AD_TABLE);
				c = db.rawQuery(sql.toString(), null);
				// With no rows, count is 0. The max id the query also selects is not used.
				if (null != c && c.moveToFirst()) {
					// Column 0 is the count; a count query always yields one row, so an empty
					// table gives 0.
					totalADCount = c.getLong(0);
				} else {
					return 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursorAndDB(c, db);
		}
		return totalADCount;
	}

	/**
	 * 从缓存中取出第一条记录，并将其从缓存中移除
	 * 
	 * @return
	 */
	private CountMessage _getADMessage() {
		CountMessage message = null;
		if (adList.isEmpty()) {
			if (!refillADMessageCache()) {
				LogHelper.i(TAG, "_getADMessage is empt");
				return null;
			}
		}
		LogHelper.i(TAG, "_getADMessage adList = " + adList.size());
		if (adList.size() == 0) {
			LogHelper.i(TAG, "_getADMessage adList.size() == 0");
			return null;
		} else {
			// Taking and removing index 0 hands out rows in the order the refill query sorted
			// them.
			message = adList.get(0);
			adList.remove(0);
		}
		return message;
	}

	private void _deleteADMessage(CountMessage message) {
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
		try {
			db = getWritableDatabase();
			if (null != db) {
				sql.append("DELETE FROM ").append(BfCountDBConst.AD_TABLE);
				sql.append(" WHERE ").append(BfCountDBConst.ID).append(" = ?");
				db.execSQL(sql.toString(), new Object[] { message.getId() + "" });
				// Lowered whenever the statement runs, even if no row had that id, so deleting the
				// same message twice lowers the count twice.
				totalADCount--;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB(db);
		}
	}

	private void _addADMessage(CountMessage message) {
		LogHelper.d(TAG, "_addADMessage message start = " + message);
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
		try {
			db = getWritableDatabase();

			if (null != db) {
				sql.append("INSERT INTO ").append(BfCountDBConst.AD_TABLE);
				sql.append("(").append(BfCountDBConst.MSG).append(")");
				sql.append(" VALUES(?)");
				SQLiteStatement statement = db.compileStatement(sql.toString());
				// Only msg is bound, so the new row's exception starts as NULL.
				DatabaseUtils.bindObjectToProgram(statement, 1, message.getMsg());
				// The new row keeps the id SQLite gives it.
				message.setId(statement.executeInsert());
				statement.close();
				// Raised only when the insert returned without throwing.
				totalADCount++;
			}
			LogHelper.d(TAG, "_addADMessage message end = " + message);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB(db);
		}
	}

	// up ad errorCount info
	private void _setADException(CountMessage message) {
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
		try {
			db = getWritableDatabase();
			if (null != db) {
				sql.append("UPDATE ").append(BfCountDBConst.AD_TABLE);
				sql.append(" SET ").append(BfCountDBConst.EXCEPTION)
						.append(" = ?");
				sql.append(" WHERE ").append(BfCountDBConst.ID).append(" = ?");
				// Writes the message's current exception value onto the row with its id; messages
				// already in adList keep the values they had when read.
				db.execSQL(
						sql.toString(),
						new Object[] { message.getException(),
								message.getId() });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB(db);
		}
	}

	public CountMessage getADMessage() {
		synchronized (lock) {
			return _getADMessage();
		}
	}

	public void deleteADMessage(CountMessage message) {
		synchronized (lock) {
			_deleteADMessage(message);
		}
	}

	public void addADMessage(CountMessage message) {
		synchronized (lock) {
			_addADMessage(message);
		}
	}

	public void setADException(CountMessage message) {
		synchronized (lock) {
			_setADException(message);
		}
	}

	public long getADTotalCount() {
		return totalADCount >= 0 ? totalADCount : 0;
	}

	protected void closeDB(SQLiteDatabase db) {
		if (null != db)
			db.close();
	}

	public void closeCursor(Cursor cursor) {
		if (null != cursor && !cursor.isClosed()) {
			cursor.close();
		}
	}

	private void closeCursorAndDB(Cursor cursor, SQLiteDatabase db) {
		closeCursor(cursor);
		closeDB(db);
	}
}
