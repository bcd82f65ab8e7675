/*
 * Click handler for the new-configuration button. It starts ConfigurationNameEditor from the
 * launcher under CONFIGURATION_CREATION_REQUEST_CODE, and the launcher reloads its configuration
 * list when the editor returns.
 */
package com.dalberix.ciformfiller.generic.main;

import android.content.Intent;
import android.view.View;

import com.dalberix.ciformfiller.generic.configurationcreation.ConfigurationNameEditor;

public class ConfigurationCreationButtonOnClickListener implements View.OnClickListener
{
		
	private FormFillerLauncher formFillerLauncher;
	
	public ConfigurationCreationButtonOnClickListener
		(
				FormFillerLauncher formFillerLauncher
		)
	{
	
		this.formFillerLauncher = formFillerLauncher;
		
	}
	
	@Override
	
	public void onClick(View view)
	{
		
		// To prevent multiple clicks
		
		view.setEnabled(false);
        
        // Create intent

		Intent intent = new Intent(formFillerLauncher,ConfigurationNameEditor.class);
        
        // The result goes to FormFillerLauncher.onActivityResult, which refreshes the list for
        // every request code.
        formFillerLauncher.startActivityForResult(intent,FormFillerLauncher.CONFIGURATION_CREATION_REQUEST_CODE);               
        
        // Re-enable button
        
        view.setEnabled(true);
        
    }
    
}
