/*
 * Handles the save button by writing each of the editor's in-memory property values back to its
 * Properties row in one transaction. It then stores on the editor whether this worked and any
 * error message, and opens the saved dialog, which reads that outcome. Saving runs before
 * ciShowDialog so that the dialog sees the current result.
 */
package com.dalberix.ciformfiller.generic.configurationedit;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalberix.ciformfiller.generic.common.DatabaseHelper;
import com.dalberix.ciformfiller.generic.common.PropertyValue;

public class ConfigurationSaveButtonOnClickListener
		implements OnClickListener
{
	private static final String TAG = "ConfigurationSaveButtonOnClickListener";

	private ConfigurationEditor configurationEditor;
	
	
	public ConfigurationSaveButtonOnClickListener
			(
				ConfigurationEditor configurationEditor
			)
	{
		this.configurationEditor = configurationEditor;
		return;
	}
	
	
	public void onClick(View view)
	{
		view.setEnabled(false);
		saveProperties();
		configurationEditor.ciShowDialog
			(
					ConfigurationEditor.CONFIGURATION_SAVED_DIALOG
			);
		view.setEnabled(true);
		return;
	}
	
	
	private void saveProperties()
	{
		DatabaseHelper databaseHelper = new DatabaseHelper(configurationEditor);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		
		// One compiled statement is reused for every property. Each row is matched by the
		// configuration key and by the string form of the property's column.
		SQLiteStatement updateProperties = database.compileStatement
				(
						"UPDATE Properties SET xCoordinate=?, yCoordinate=?, size=?"
						+ " WHERE configurationKey=? AND propertyName=?"
				);
		
		database.beginTransaction();
		
		boolean saved = false;
		String savingMessage = null;
		try
		{
			PropertyValue [] propertyValues = configurationEditor.getPropertyValues();
			for (PropertyValue propertyValue : propertyValues)
			{
				// Clearing the bindings first ensures that no value from the previous property
				// stays bound.
				updateProperties.clearBindings();
				updateProperties = DatabaseHelper.bindAllForPropertyUpdate
						(
								updateProperties,
								configurationEditor.getConfigurationKey(),
								propertyValue.getColumn().toString(),								
								propertyValue.getXCoordinate(),
								propertyValue.getYCoordinate(),
								propertyValue.getSize()
						);			
				updateProperties.executeInsert();
			}
			// saved becomes true only after every row is updated. An exception anywhere skips this
			// step, so endTransaction rolls back all rows and the exception message is kept for
			// the dialog.
			database.setTransactionSuccessful();
			saved = true;
		}
		catch (Exception exception)
		{
			Log.e(TAG, "Data update error", exception);
			savingMessage = exception.getMessage();
		}
		finally
		{
			database.endTransaction();
		}
		
		updateProperties.close();
		databaseHelper.close();
		
		// Both values are written even on failure, so an earlier success is never reported for
		// this attempt.
		configurationEditor.setSaved(saved);
		configurationEditor.setSavingMessage(savingMessage);

		return;
	}

}
