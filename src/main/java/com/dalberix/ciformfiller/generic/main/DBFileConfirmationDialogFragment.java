/*
 * Confirmation dialog asking whether to build a PDF from the chosen DB file. The launcher creates
 * it with itself and the selected configuration. On OK, a PDFGenerationOKButtonOnClickListener
 * built with that configuration's key and name runs the generation, while Cancel only dismisses.
 */
package com.dalberix.ciformfiller.generic.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.dalberix.ciformfiller.generic.common.ConfigurationValue;

public class DBFileConfirmationDialogFragment extends DialogFragment {
	
	private static final String TAG = "DBFileConfirmationDialogFragment";

	
	private FormFillerLauncher formFillerLauncher;
	private ConfigurationValue selectedConfigurationValue;

	/**
	 * The framework uses the no-argument constructor when it recreates the fragment; such an
	 * instance has no launcher or selection, so initialized stays false.
	 */
	public DBFileConfirmationDialogFragment() {
        super();
        this.initialized = false;
    }
	
    public DBFileConfirmationDialogFragment(
    		FormFillerLauncher formFillerLauncher, 
    		ConfigurationValue selectedConfigurationValue
    		) {
        super();
        this.formFillerLauncher = formFillerLauncher;
        this.selectedConfigurationValue = selectedConfigurationValue;
        this.initialized = true;
    }

    /**
     * True only for instances built with a launcher; onCreateDialog reads the fields only when it
     * is set.
     */
    private boolean initialized;
    
    @Override
    
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	
        Dialog dialog;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        
        if (initialized) {
        
            // Title and DB path come from the launcher when the dialog is built, and the key and
            // name are copied into the listener now, so later changes to the launcher's selection
            // do not affect this dialog.
            dialogBuilder.setTitle(formFillerLauncher.getCIAppTitle())
            	.setMessage("DB file :\n\n" + formFillerLauncher.getDBFilename() + "\n\nGenerate PDF file?")
            	.setPositiveButton
                ("OK",
                    new PDFGenerationOKButtonOnClickListener(formFillerLauncher, selectedConfigurationValue.getConfigurationKey(), selectedConfigurationValue.getConfigurationName()))
            	// A null listener allows the button to dismiss the dialog and take
                // no further action.
                .setNegativeButton
                ("Cancel",
                	null
                 )
                 ;
            dialog = dialogBuilder.create();
            
        } else {

            // Without a launcher, an empty dialog is created and the fragment dismisses itself
            // instead of reading the null fields.
            dialog = dialogBuilder.create();       	
            dismiss();
            
        }
        
        return dialog;
        
    }
    
}
