package com.dalberix.ciformfiller.generic.configurationcreation;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.dalberix.ciformfiller.generic.common.DatabaseHelper;
import com.dalberix.ciformfiller.generic.common.DatabaseTableColumn;

/**
 * Creates a configuration from the typed name plus one property row for each DatabaseTableColumn
 * constant.
 */
public class ConfigurationCreationOKButtonOnClickListener implements View.OnClickListener {
	private EditText configurationNameInput;
	private ConfigurationNameEditor configurationNameEditor;

	private static final String TAG = "ConfigurationCreationOKButtonOnClickListener";

	public ConfigurationCreationOKButtonOnClickListener(ConfigurationNameEditor configurationNameEditor, EditText configurationNameInput)
	{
		this.configurationNameEditor = configurationNameEditor;
		this.configurationNameInput = configurationNameInput;
	}

	public void onClick(View view)
	{
		// Initialize needed database objects
		DatabaseHelper databaseHelper = new DatabaseHelper(configurationNameEditor);
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		SQLiteStatement configurationInsertStatement = database.compileStatement(DatabaseHelper.CONFIGURATION_INSERT);
		// An empty field still creates a configuration, with an empty name.
		configurationInsertStatement =
				DatabaseHelper.bindConfigurationNameForConfigurationInsert(configurationInsertStatement,
						configurationNameInput.getText().toString());
		SQLiteStatement propertyInsertStatement = database.compileStatement(DatabaseHelper.PROPERTY_INSERT);

		// The configuration row and all its property rows commit together; if any insert throws,
		// none of them is kept.
		database.beginTransaction();
		try {
			// Insert the user-specified configuration name into the 'Configurations' table, and get its auto-generated key (which is the LAST_INSERT_ROWID value).
			int configurationKey = (int)configurationInsertStatement.executeInsert();
			// Insert all the default properties into the 'Properties' table for this configuration (using the DatabaseTableColumn constant names as property names)
			for(DatabaseTableColumn property : DatabaseTableColumn.values()) {
				// The compiled statement is reused on every pass, so the previous row's bindings
				// are cleared first.
				propertyInsertStatement.clearBindings();
				propertyInsertStatement = DatabaseHelper.bindAllForPropertyInsert(propertyInsertStatement, configurationKey, property.toString());
				propertyInsertStatement.executeInsert();
			}
			database.setTransactionSuccessful();
		}
		catch(Exception exception) {
			// On failure the error is only logged, and the editor still closes below.
			Log.e(TAG, "Data insertion error", exception);
		}
		finally {
			database.endTransaction();
		}

		// Close the opened database since it is no longer needed
		databaseHelper.close();

		// finish() this activity
		configurationNameEditor.finish();
	}
}
