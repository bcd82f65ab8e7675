/*
 * Carries out a confirmed deletion by removing the configuration row and all of its property rows
 * in one database transaction, keyed by the editor's configuration key, and then closes the
 * editor. Both deletes commit together, or neither does if either one throws.
 */
package com.dalberix.ciformfiller.generic.configurationedit;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.dalberix.ciformfiller.generic.common.DatabaseHelper;

public class ConfigurationDeletionOKButtonOnClickListener
		implements 
			OnClickListener
{
	private static final String TAG = "ConfigurationDeletionOKButtonOnClickListener";

	private ConfigurationEditor configurationEditor;
	
	public ConfigurationDeletionOKButtonOnClickListener
			(
					ConfigurationEditor configurationEditor
			)
	{
		this.configurationEditor = configurationEditor;
		return;
	}


	public void onClick
			(
					DialogInterface dialogInterface,
					int whichButton
			)
	{
		deleteData();
		return;
	}


	private void deleteData()
	{
		DatabaseHelper databaseHelper = new DatabaseHelper(configurationEditor);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		// Both statements are compiled and bound before the transaction begins, and
		// DatabaseHelper's helpers do the key binding.
		SQLiteStatement deleteConfiguration = database.compileStatement
				(
						"DELETE FROM Configurations WHERE configurationKey=?"
				);
		deleteConfiguration = DatabaseHelper.bindConfigurationKeyForConfigurationDelete
									(
											deleteConfiguration,
											configurationEditor.getConfigurationKey()
									);
		
		SQLiteStatement deleteProperties = database.compileStatement
				(
						"DELETE FROM Properties WHERE configurationKey=?"
				);
		deleteProperties = DatabaseHelper.bindConfigurationKeyForPropertyDelete
									(
											deleteProperties,
											configurationEditor.getConfigurationKey()
									);

		Log.i(TAG, "Configuration key is " + configurationEditor.getConfigurationKey());
		
		// setTransactionSuccessful is reached only after both deletes succeed; if an exception
		// skips it, endTransaction in the finally block rolls both deletes back.
		database.beginTransaction();
		
		try
		{
			deleteConfiguration.executeUpdateDelete();
			Log.i(TAG, "Configuration deleted");
			deleteProperties.executeUpdateDelete();
			Log.i(TAG, "Properties deleted");
			database.setTransactionSuccessful();
		}
		catch (Exception exception)
		{
			Log.e(TAG, "Data deletion error", exception);
		}
		finally
		{
			database.endTransaction();
		}
		
		deleteConfiguration.close();
		deleteProperties.close();
		databaseHelper.close();
		
		// The editor finishes whether or not the deletion committed, so a failure shows up only in
		// the log.
		configurationEditor.finish();
		
		return;
	}

}
