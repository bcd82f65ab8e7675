/*
 * Confirmation dialog for deleting a configuration. When it is built with an editor it shows OK
 * and Cancel buttons. OK hands control to ConfigurationDeletionOKButtonOnClickListener, which
 * performs the deletion, and Cancel only closes the dialog.
 */
package com.dalberix.ciformfiller.generic.configurationedit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

public class ConfigurationDeletionDialogFragment
		extends
			DialogFragment 
{
	private static final String TAG = "ConfigurationDeletionDialogFragment";

	private ConfigurationEditor configurationEditor;
	
	/**
	 * Only this constructor sets initialized, so only fragments created by the editor's
	 * ciShowDialog carry a usable editor reference.
	 */
	public ConfigurationDeletionDialogFragment
			(
					ConfigurationEditor configurationEditor
			)
	{
		this.configurationEditor = configurationEditor;	
		initialized = true;
	}
	
	
	private boolean initialized;
	
	
	/**
	 * The framework uses this no-argument constructor when it recreates the fragment, which leaves
	 * configurationEditor null; initialized stays false so onCreateDialog never dereferences it.
	 */
	public ConfigurationDeletionDialogFragment()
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
			dialogBuilder.setMessage("Delete this configuration?");
			
			OnClickListener onClickListener
					= new ConfigurationDeletionOKButtonOnClickListener
							(configurationEditor);
			dialogBuilder.setPositiveButton("OK", onClickListener);
			
			dialogBuilder.setNegativeButton("Cancel", null);
			dialog = dialogBuilder.create();
		}
		else
		{
			// Without an editor there is nothing to confirm, so an empty dialog is built and the
			// fragment dismisses itself at once.
			dialog = dialogBuilder.create();
			dismiss();
		}
		
		return dialog;
	}
	
}
