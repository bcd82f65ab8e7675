/*
 * Opens the SQLite database CIDatabase and, on first use, creates two tables: Configurations, with
 * auto-numbered keys and names, and Properties, with x, y and size for each configuration and
 * property name. The SQL text lives in public constants. Callers compile these into
 * SQLiteStatement objects and fill them through the static bind helpers, whose placeholder indexes
 * start at 1 and follow the order of the ? marks. The OK listener uses them in this order: insert
 * the name, take the key from executeInsert, then insert one property row per DatabaseTableColumn
 * inside one transaction.
 */
package com.dalberix.ciformfiller.generic.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String CONFIGURATION_SELECT = "SELECT * from Configurations ORDER BY configurationName ASC";
	public static final String CONFIGURATION_INSERT = "INSERT INTO Configurations (configurationName) VALUES (?)";
	public static final String CONFIGURATION_DELETE = "DELETE FROM Configurations WHERE configurationKey=?";

	public static final String PROPERTY_SELECT = "SELECT * from Properties WHERE configurationKey=? ORDER BY propertyName";
	public static final String PROPERTY_INSERT = "INSERT INTO Properties (configurationKey, propertyName) VALUES (?, ?)";
	/**
	 * Placeholders run x, y, size, key, name, and bindAllForPropertyUpdate binds indexes 1 to 5 in
	 * that order, so editing this text means editing those indexes too.
	 */
	public static final String PROPERTY_UPDATE = "UPDATE Properties SET xCoordinate=?, yCoordinate=?, size=? WHERE configurationKey=? AND propertyName=?";
	/**
	 * The schema has no foreign key, so a configuration's property rows are removed only when this
	 * runs for its key.
	 */
	public static final String PROPERTY_DELETE = "DELETE FROM Properties WHERE configurationKey=?";

	private static final String TAG = "DatabaseHelper";

	private static final String DATABASE_NAME = "CIDatabase";
	private static final int DATABASE_VERSION = 1;
	private static final String CONFIGURATION_TABLE_NAME = "Configurations";
	private static final String CONFIGURATION_TABLE_CREATE =
			"CREATE TABLE " + CONFIGURATION_TABLE_NAME + " (configurationKey integer primary key autoincrement, configurationName varchar(100));";
	private static final String PROPERTY_TABLE_NAME = "Properties";
	/**
	 * The composite primary key lets each property name appear once per configuration, so a second
	 * insert of the same pair fails with a constraint error. Coordinates and size start at 0.
	 */
	private static final String PROPERTY_TABLE_CREATE = 
			"CREATE TABLE " + PROPERTY_TABLE_NAME + " (" +
    		"configurationKey integer not null, " +
    		"propertyName varchar(50) not null, " +
    		"xCoordinate integer default 0, " +
    		"yCoordinate integer default 0, " +
    		"size integer default 0," +
    		"primary key (configurationKey, propertyName));";
	private static final String PROPERTY_CONFIGURATION_KEY_INDEX_CREATE =
			"CREATE INDEX propertyConfigurationKey on " + PROPERTY_TABLE_NAME + " (configurationKey);"; 

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Runs only when the database file is new; the index is created last because it names the
		// Properties table.
		database.execSQL(CONFIGURATION_TABLE_CREATE);
		database.execSQL(PROPERTY_TABLE_CREATE);
		database.execSQL(PROPERTY_CONFIGURATION_KEY_INDEX_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
	}

	/**
	 * Each bind helper returns the statement it was passed, so callers may reassign or ignore the
	 * result.
	 */
	public static SQLiteStatement bindConfigurationKeyForPropertySelect(SQLiteStatement propertySelectStatement,
			int configurationKey) {
		return bindStatementValue(propertySelectStatement, configurationKey, 1);
	}

	public static SQLiteStatement bindConfigurationNameForConfigurationInsert(SQLiteStatement configurationInsertStatement,
			String configurationName) {
		return bindStatementValue(configurationInsertStatement, configurationName, 1);
	}

	public static SQLiteStatement bindAllForPropertyInsert(SQLiteStatement propertyInsertStatement,
			int configurationKey, String propertyName) {
		propertyInsertStatement =
				bindStatementValue(propertyInsertStatement, configurationKey, 1);
		propertyInsertStatement =
				bindStatementValue(propertyInsertStatement, propertyName, 2);

		return propertyInsertStatement;
	}

	/**
	 * For example, key 3, name IC_NUMBER, x 120, y 40 and size 12 bind 120, 40, 12, 3 and
	 * IC_NUMBER at indexes 1 to 5.
	 */
	public static SQLiteStatement bindAllForPropertyUpdate(SQLiteStatement propertyUpdateStatement,
			int configurationKey, String propertyName, int xCoordinate, int yCoordinate, int size) {
		propertyUpdateStatement =
				bindStatementValue(propertyUpdateStatement, xCoordinate, 1);
		propertyUpdateStatement =
				bindStatementValue(propertyUpdateStatement, yCoordinate, 2);
		propertyUpdateStatement =
				bindStatementValue(propertyUpdateStatement, size, 3);
		propertyUpdateStatement =
				bindStatementValue(propertyUpdateStatement, configurationKey, 4);
		propertyUpdateStatement =
				bindStatementValue(propertyUpdateStatement, propertyName, 5);

		return propertyUpdateStatement;
	}

	public static SQLiteStatement bindConfigurationKeyForConfigurationDelete(SQLiteStatement configurationDeleteStatement,
			int configurationKey) {
		return bindStatementValue(configurationDeleteStatement, configurationKey, 1);
	}

	public static SQLiteStatement bindConfigurationKeyForPropertyDelete(SQLiteStatement propertyDeleteStatement,
			int configurationKey) {
		return bindStatementValue(propertyDeleteStatement, configurationKey, 1);
	}

	private static SQLiteStatement bindStatementValue(SQLiteStatement statement, int value, int indexNumber) {
		statement.bindLong(indexNumber, value);

		return statement;
	}
	
	/**
	 * A null string is bound as SQL NULL, since bindString rejects null.
	 */
	private static SQLiteStatement bindStatementValue(SQLiteStatement statement, String value, int indexNumber) {
		if(value == null)
			statement.bindNull(indexNumber);
		else
			statement.bindString(indexNumber, value);

		return statement;
	}
}
