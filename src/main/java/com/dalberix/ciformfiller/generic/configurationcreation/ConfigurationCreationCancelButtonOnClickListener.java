/*
 * Click handler for the cancel button on the configuration creation screen; it closes
 * ConfigurationNameEditor without writing anything to the database.
 */
package com.dalberix.ciformfiller.generic.configurationcreation;

import android.view.View;

public class ConfigurationCreationCancelButtonOnClickListener implements View.OnClickListener {
	private ConfigurationNameEditor configurationNameEditor;

	private static final String TAG = "ConfigurationCreationCancelButtonOnClickListener";

	public ConfigurationCreationCancelButtonOnClickListener(ConfigurationNameEditor configurationNameEditor)
	{
		this.configurationNameEditor = configurationNameEditor;
	}

	/**
	 * Only finishes the activity it was given, so the typed name is discarded.
	 */
	public void onClick(View view)
	{
		// finish() this activity
		configurationNameEditor.finish();
	}
}
