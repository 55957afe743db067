/*
 * Stores ad expiry times in the adcache table of the shared ad database, so that expired ad ids
 * can be listed and then purged. Each public method takes the shared lock and hands off to a
 * private method that opens and closes its own database handle. getExpiredMids records the time of
 * its query. deleteExpiredADInfos reuses that recorded time as its cutoff, so calling it after a
 * get removes the rows that get reported. Before any get the cutoff is 0.
 */
package com.lorririx.dpl.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lorririx.dpl.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description cache ad expire info to local database
 */
public class AdCacheDao extends MySQLiteOpenHelper {
	private static final String TAG = "AdCacheDao";
	/**
	 * Built on the first getInstance call from that caller's context; later calls return it and
	 * ignore their context.
	 */
	private static AdCacheDao instance;
	/**
	 * Time in milliseconds of the last expiry query, and the cutoff that deleteExpiredADInfos
	 * applies. It stays 0 until getExpiredMids runs.
	 */
	private long lastGetExpiredMidsTime;

	public static AdCacheDao getInstance(Context context) {
		if (instance == null) {
			instance = new AdCacheDao(context);
		}

		return instance;
	}

	private AdCacheDao(Context context) {
		super(context);
	}

	public List<Integer> getExpiredMids() {
		synchronized (lock) {
			return _getExpiredMids();
		}
	}

	public void addADExpireInfo(int adid, long expire) {
		// Ids of zero or below are dropped without a database write.
		if (adid <= 0) {
			return;
		}

		long curTime = System.currentTimeMillis();
		// Entries that have already expired are not stored; an expire equal to the current time
		// counts as expired.
		if (curTime >= expire) {
			return;
		}

		synchronized (lock) {
			_addADExpireInfo(adid, expire);
		}
	}

	public void deleteExpiredADInfos() {
		synchronized (lock) {
			_deleteExpiredADInfos();
		}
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

	private List<Integer> _getExpiredMids() {
		Cursor c = null;
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
		// Stamped before the query so that the later delete compares against the same instant.
		lastGetExpiredMidsTime = System.currentTimeMillis();
		List<Integer> expiredAdIds = new ArrayList<Integer>();
		String ad_table = AdCacheTableConst.TABLE;
		try {
			db = getReadableDatabase();
			if (null != db) {
				sql.append("SELECT ").append(AdCacheTableConst.MID);
				sql.append(" FROM ").append(ad_table);
				sql.append(" WHERE ");
				// A row counts as expired when its expire is at or before the stamp; with a stamp
				// of 1000, expire values 999 and 1000 match and 1001 does not.
				sql.append(lastGetExpiredMidsTime).append(" >= ")
						.append(AdCacheTableConst.EXPIRE);
				c = db.rawQuery(sql.toString(), null);
				if (null != c) {
					final int col = c.getColumnIndex(AdCacheTableConst.MID);
					while (c.moveToNext()) {
						expiredAdIds.add(c.getInt(col));
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			LogHelper.e(TAG, "fail to _getExpiredADids");
		} catch (Exception e) {
			e.printStackTrace();
			LogHelper.e(TAG, "fail to _getExpiredADids");
		} finally {
			// Runs on both success and failure; after an error the returned list holds whatever
			// rows were read before it, possibly none.
			closeCursorAndDB(c, db);
		}
		return expiredAdIds;
	}

	private void _addADExpireInfo(int mid, long expire) {
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
		String ad_table = AdCacheTableConst.TABLE;
		try {
			db = getWritableDatabase();
			if (null != db) {
				// Because mid is the primary key, adding the same id again replaces that row's
				// expire and createtime instead of adding a second row.
				sql.append("REPLACE INTO ").append(ad_table);
				sql.append("(").append(AdCacheTableConst.MID).append(",");
				sql.append(AdCacheTableConst.EXPIRE).append(",");
				sql.append(AdCacheTableConst.CREATETIME).append(")");
				sql.append(" VALUES(?,?,?)");
				db.execSQL(
						sql.toString(),
						new Object[] { mid, expire,
								System.currentTimeMillis() });
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogHelper.e(TAG, "fail to _addCookies");
		} finally {
			closeDB(db);
		}
	}

	private void _deleteExpiredADInfos() {
		SQLiteDatabase db = null;
		StringBuilder sql = new StringBuilder();
		String ad_table = AdCacheTableConst.TABLE;
		try {
			db = getWritableDatabase();
			if (null != db) {
				sql.append("DELETE FROM ").append(ad_table);
				// Uses the stored cutoff rather than the current time.
				sql.append(" WHERE ").append(lastGetExpiredMidsTime)
						.append(" >= ").append(AdCacheTableConst.EXPIRE);
				db.execSQL(sql.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogHelper.e(TAG, "fail to _deleteExpiredADInfos");
		} finally {
			closeDB(db);
		}
	}
}
