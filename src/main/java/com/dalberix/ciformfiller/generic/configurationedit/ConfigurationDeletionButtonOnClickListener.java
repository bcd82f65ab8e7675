/*
 * Click handler for the delete button. It asks the editor to show the deletion confirmation dialog
 * and disables the button only while that request is made, since showing the dialog does not wait
 * for the user.
 */
package com.dalberix.ciformfiller.generic.configurationedit;

import android.view.View;
import android.view.View.OnClickListener;

public class ConfigurationDeletionButtonOnClickListener
		implements
			OnClickListener
{	
	private ConfigurationEditor configurationEditor;
	
	
	public ConfigurationDeletionButtonOnClickListener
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
						ConfigurationEditor.CONFIGURATION_DELETION_DIALOG
				);
		view.setEnabled(true);
		return;
	}

}
