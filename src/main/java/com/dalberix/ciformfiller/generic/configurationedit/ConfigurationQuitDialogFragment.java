/*
 * Confirmation dialog shown before leaving the editor, warning that unsaved changes will be lost.
 * OK passes control to ConfigurationQuitOKButtonOnClickListener, which finishes the editor without
 * saving, and Cancel only closes the dialog.
 */
package com.dalberix.ciformfiller.generic.configurationedit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

public class ConfigurationQuitDialogFragment
		extends
			DialogFragment 
{
	private static final String TAG = "ConfigurationQuitDialogFragment";

	private ConfigurationEditor configurationEditor;
	
	
	/**
	 * Only this constructor marks the fragment initialized, so only instances created by
	 * ciShowDialog build the real dialog.
	 */
	public ConfigurationQuitDialogFragment
			(
					ConfigurationEditor configurationEditor
			)
	{
		this.configurationEditor = configurationEditor;	
		initialized = true;
	}
	
	
	private boolean initialized;
	
	
	/**
	 * The framework uses this constructor when it recreates the fragment. configurationEditor is
	 * then null, and initialized being false keeps onCreateDialog from dereferencing it.
	 */
	public ConfigurationQuitDialogFragment()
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
			dialogBuilder.setMessage("Unsaved changes will be lost.  Really quit?");
			
			OnClickListener onClickListener
					= new ConfigurationQuitOKButtonOnClickListener
							(configurationEditor);
			dialogBuilder.setPositiveButton("OK", onClickListener);
		
			dialogBuilder.setNegativeButton("Cancel", null);
			dialog = dialogBuilder.create();
		}
		else
		{
			// With no editor nothing can be confirmed, so an empty dialog is built and the
			// fragment dismisses itself at once.
			dialog = dialogBuilder.create();
			dismiss();
		}
		
		return dialog;
	}
	
}
