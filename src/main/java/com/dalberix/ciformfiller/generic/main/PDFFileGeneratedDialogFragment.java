/*
 * Result dialog shown after a PDF generation attempt. It reads the outcome the OK listener stored
 * on the launcher and shows the PDF path on success or the failure message otherwise. Its single
 * OK button only dismisses.
 */
package com.dalberix.ciformfiller.generic.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class PDFFileGeneratedDialogFragment extends DialogFragment {
	
	@SuppressWarnings("unused")
	private static final String TAG = "PDFFileGeneratedDialogFragment";

	
	private FormFillerLauncher formFillerLauncher;
	
    /**
     * Used when the framework recreates the fragment; with no launcher, initialized stays false
     * and onCreateDialog dismisses.
     */
    public PDFFileGeneratedDialogFragment() {
        super();
        this.initialized = false;
    }
	
    public PDFFileGeneratedDialogFragment(
    		FormFillerLauncher formFillerLauncher
    		) {
        super();
        this.formFillerLauncher = formFillerLauncher;
        this.initialized = true;
    }

    private boolean initialized;
    
    @Override
    
    public Dialog onCreateDialog(Bundle savedInstanceState) {

    	Dialog dialog;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        
        if (initialized) {
        
            dialogBuilder.setTitle(this.formFillerLauncher.getCIAppTitle());

            // Relies on the launcher's three outcome fields having been set together just before
            // this dialog was requested.
            if (formFillerLauncher.isPDFFileGenerated())
            {
            	dialogBuilder.setMessage("PDF file :\n\n" + this.formFillerLauncher.getPDFFilename()); 
            }
            else
            {
                // The reason is the exception message from generation, or the exception text when
                // it has none.
                dialogBuilder.setMessage("Sorry, PDF file could not be generated.\n\nReason :\n\n" + this.formFillerLauncher.getPDFFileGenerationMessage()); 
            }

            dialogBuilder.setPositiveButton
                ("OK",
                	null
                 )
                 ;
            dialog = dialogBuilder.create();
            
        } else {

            // Without a launcher, an empty dialog is created and the fragment dismisses itself
            // instead of reading the null field.
            dialog = dialogBuilder.create();       	
            dismiss();
            
        }
        
        return dialog;
        
    }
    
}
