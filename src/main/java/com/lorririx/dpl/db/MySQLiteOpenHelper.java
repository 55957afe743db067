/*
 * Base helper for both DAOs. It opens ad.db at version 1 and creates the adcache and BF_AD_Count
 * tables the first time the file is created. Subclasses synchronize their public operations on the
 * static lock, so work on the shared file runs one operation at a time across both DAOs. A
 * downgrade drops and recreates both tables, losing their rows; an upgrade changes nothing.
 */
package com.lorririx.dpl.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {

	private static final String TAG = "AdDBHelper";
	private static final String DB_NAME = "ad.db";
	private final static int COOKIE_DB_VERSION = 1;

	/**
	 * A single static object, so AdCacheDao and AdCountDao serialize against each other as well as
	 * themselves.
	 */
	protected final static String lock = "AdDao";

	public interface AdCacheTableConst {
		final static String TABLE = "adcache";
		final static String MID = "mid";
		final static String EXPIRE = "expire";
		final static String CREATETIME = "createtime";
	}

	public interface BfCountDBConst {
		final static String AD_TABLE = "BF_AD_Count";
		final static String ID = "id";
		final static String MSG = "msg";
		final static String EXCEPTION = "exception";
	}

	public MySQLiteOpenHelper(Context context) {
		// Raising this version calls onUpgrade, which is empty, so no table change is applied
		// through that path.
		super(context, DB_NAME, null, COOKIE_DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createAllTables(db);
	}

	private void createAllTables(SQLiteDatabase db) {
		createAdCacheTable(db);

		createADCountTable(db);
	}

	private void dropAllTables(SQLiteDatabase db) {
		String sql = "DROP TABLE ";
		// DROP TABLE without IF EXISTS throws if either table is missing, and the second drop does
		// not run.
		db.execSQL(sql + AdCacheTableConst.TABLE);
		db.execSQL(sql + BfCountDBConst.AD_TABLE);
	}

	private void createAdCacheTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE ");
		sql.append(AdCacheTableConst.TABLE).append("(");
		// An INTEGER PRIMARY KEY aliases the rowid, so each mid has at most one row.
		sql.append(AdCacheTableConst.MID).append(" INTEGER PRIMARY KEY, ");
		sql.append(AdCacheTableConst.EXPIRE).append(" INTEGER, ");
		sql.append(AdCacheTableConst.CREATETIME).append(" INTEGER").append(")");
		db.execSQL(sql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropAllTables(db);
		createAllTables(db);
	}

	private void createADCountTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE ");
		sql.append(BfCountDBConst.AD_TABLE).append("(");
		// AUTOINCREMENT never reuses ids, so ordering by id follows insertion order even after
		// deletes.
		sql.append(BfCountDBConst.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sql.append(BfCountDBConst.MSG).append(" VARCHAR, ");
		// Under SQLite's affinity rules the type name long gives this column NUMERIC affinity.
		sql.append(BfCountDBConst.EXCEPTION).append(" long").append(")");
		db.execSQL(sql.toString());
	}

}
