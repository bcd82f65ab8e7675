/*
 * Click handler for the quit button. It asks the editor to show the quit confirmation dialog and
 * keeps the button disabled only for the duration of that call.
 */
package com.dalberix.ciformfiller.generic.configurationedit;

import android.view.View;
import android.view.View.OnClickListener;

public class ConfigurationQuitButtonOnClickListener 
		implements
			OnClickListener
{
	private ConfigurationEditor configurationEditor;
	
	
	public ConfigurationQuitButtonOnClickListener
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
		configurationEditor.ciShowDialog
				(
						ConfigurationEditor.CONFIGURATION_QUIT_DIALOG
				);
		view.setEnabled(true);
		return;
	}

}
