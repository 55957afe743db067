/*
 * Defines the SQLite schema for a message store with two tables of identical columns (id, msg,
 * exception): one for regular records and one for ad records. A fresh install creates both tables.
 * Upgrades apply each missing step in turn: from version 1 the exception column is added, and from
 * version 2 the ad table is added. A downgrade drops and recreates both tables.
 */
package com.lorririx.statistics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BfCountDBHelper extends SQLiteOpenHelper
{
	/**
	 * Raising this makes onUpgrade run with the old value; an old version with no matching case
	 * falls to default and changes nothing.
	 */
	private static final int BFCOUNTDB_VERSION = 3;

	/**
	 * Table and column names shared by both tables; MyCountDao builds all of its SQL from these.
	 */
	public interface BfCountDBConst
	{
		public static final String DB_NAME = "msg.db";
		public static final String TABLE = "bfcountmsg";
		public static final String AD_TABLE = "bfadcountmsg";
		public static final String ID = "id";
		public static final String MSG = "msg";
		public static final String EXCEPTION = "exception";
	}
	
	public BfCountDBHelper(Context context)
	{
		super(context, BfCountDBConst.DB_NAME, null, BFCOUNTDB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		createAllTables(db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// each case falls through so that every later upgrade step is applied
		switch(oldVersion)
		{
		case 1:
			upgradeTo2(db);
		case 2:
			upgradeTo3(db);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// A downgrade discards every stored row rather than mapping the newer schema back.
		dropAllTables(db);
		createAllTables(db);
	}
	
	private void createAllTables(SQLiteDatabase db)
	{	
		createCountTable(db);
		createADCountTable(db);
		
	}
	
	private void dropAllTables(SQLiteDatabase db)
	{
		db.execSQL("DROP TABLE " + BfCountDBConst.TABLE);
		db.execSQL("DROP TABLE " + BfCountDBConst.AD_TABLE);
	}
	
	private void createCountTable(SQLiteDatabase db)
	{
		StringBuilder sql = new StringBuilder();
		
		sql.append("CREATE TABLE ");
		sql.append(BfCountDBConst.TABLE).append("(");
		// With AUTOINCREMENT, SQLite never reuses an id, even after the row holding it is deleted.
		sql.append(BfCountDBConst.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sql.append(BfCountDBConst.MSG).append(" VARCHAR, ");
		// Under SQLite's rules, a declared type of "long" contains no INT, so the column gets
		// NUMERIC affinity.
		sql.append(BfCountDBConst.EXCEPTION).append(" long").append(")");
		
		db.execSQL(sql.toString());
	}
	
	private void createADCountTable(SQLiteDatabase db)
	{
		StringBuilder sql = new StringBuilder();
		
		sql.append("CREATE TABLE ");
		sql.append(BfCountDBConst.AD_TABLE).append("(");
		sql.append(BfCountDBConst.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sql.append(BfCountDBConst.MSG).append(" VARCHAR, ");
		sql.append(BfCountDBConst.EXCEPTION).append(" long").append(")");
		
		db.execSQL(sql.toString());
	}
	
	private void upgradeTo2(SQLiteDatabase db)
	{
		StringBuilder sql = new StringBuilder();
		
		sql.append("ALTER TABLE ").append(BfCountDBConst.TABLE);
		// Only the regular table is altered here; the ad table is created in version 3 already
		// holding this column.
		sql.append(" ADD COLUMN ").append(BfCountDBConst.EXCEPTION).append(" long");
		
		db.execSQL(sql.toString());
	}
	
	private void upgradeTo3(SQLiteDatabase db)
	{
		// Version 3 only adds the ad table; the regular table is left as it is.
		createADCountTable(db);
	}
}
