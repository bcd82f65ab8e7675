/*
 * Positive-button handler of the quit dialog. It finishes the editor activity directly, so
 * in-memory property edits that were not saved are discarded and nothing is written to the
 * database.
 */
package com.dalberix.ciformfiller.generic.configurationedit;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public class ConfigurationQuitOKButtonOnClickListener
		implements 
			OnClickListener
{
	private static final String TAG = "ConfigurationQuitOKButtonOnClickListener";

	private ConfigurationEditor configurationEditor;
	
	public ConfigurationQuitOKButtonOnClickListener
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
		configurationEditor.finish();
		return;
	}


}
