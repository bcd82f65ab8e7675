/*
 * Reports the outcome of the last save. It reads isSaved and getSavingMessage from the editor,
 * which the save listener sets just before requesting this dialog. It shows either a success line
 * or the failure reason, with a single OK button that only closes it.
 */
package com.dalberix.ciformfiller.generic.configurationedit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class ConfigurationSavedDialogFragment
		extends
			DialogFragment 
{
	private static final String TAG = "ConfigurationSavedDialogFragment";

	private ConfigurationEditor configurationEditor;
	
	
	/**
	 * Only instances built through this constructor by ciShowDialog are marked initialized and can
	 * read the editor's save state.
	 */
	public ConfigurationSavedDialogFragment
			(
					ConfigurationEditor configurationEditor
			)
	{
		this.configurationEditor = configurationEditor;	
		initialized = true;
	}
	
	
	private boolean initialized;
	
	
	/**
	 * The framework uses this constructor on recreation. The editor reference stays null, so
	 * initialized is false and no report is built.
	 */
	public ConfigurationSavedDialogFragment()
	{
		super();
		initialized = false;
		return;
	}
	

	@Override
	public Dialog onCreateDialog
			(
					Bundle savedInstanceState
			)
	{
		AlertDialog.Builder dialogBuilder 
	    		= new AlertDialog.Builder(getActivity());
		
		Dialog dialog = null;
		if (initialized)
		{
			dialogBuilder.setTitle(configurationEditor.getCIAppTitle());
			if (configurationEditor.isSaved())
			{
				dialogBuilder.setMessage("Configuration saved");
			}
			else
			{
				dialogBuilder.setMessage
						(
								"Sorry, configuration could not be saved.\n\n" 
								+ "Reason :\n\n" 
								+ configurationEditor.getSavingMessage()
						);
			}
			
			dialogBuilder.setPositiveButton("OK", null);

			dialog = dialogBuilder.create();
		}
		else
		{
			// Without an editor an empty dialog is built and the fragment dismisses itself at
			// once instead of reporting.
			dialog = dialogBuilder.create();
			dismiss();
		}
		
		return dialog;
	}
	
}
