/*
 * Tap handler for the configuration list that opens ConfigurationEditor for the tapped entry. The
 * tapped position indexes the launcher's configurationValues array, whose order matches the list
 * adapter. The entry's key and name travel to the editor as intent extras, and the launcher
 * reloads the list when the editor returns.
 */
package com.dalberix.ciformfiller.generic.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.ciformfiller.generic.common.ConfigurationValue;
import com.dalberix.ciformfiller.generic.configurationedit.ConfigurationEditor;

public class ConfigurationListItemOnClickListener implements AdapterView.OnItemClickListener
	{
	
		private FormFillerLauncher formFillerLauncher;
			
		public ConfigurationListItemOnClickListener
			(
					FormFillerLauncher formFillerLauncher
			)
		{
		
			this.formFillerLauncher = formFillerLauncher;
			
		}
		
		@Override
		
		public void onItemClick
		(
				AdapterView<?> parent,
				View view,
				int position,
				long id
		) 
		{
			
			// To prevent multiple clicks
			
			view.setEnabled(false);

			// Create intent

			Intent intent = new Intent(formFillerLauncher, ConfigurationEditor.class);
			

			// Store selected configuration properties
			
			Bundle extras = new Bundle();
			
			// Position and array index agree because both come from the same query in
			// updateConfigurationListDisplay.
			ConfigurationValue configurationValue = formFillerLauncher.getConfigurationValues()[position];

			extras.putInt("CONFIGURATION_KEY", configurationValue.getConfigurationKey());
			extras.putString("CONFIGURATION_NAME", configurationValue.getConfigurationName());
			intent.putExtras(extras);
			
			// CONFIGURATION_EDIT_REQUEST_CODE has no case in onActivityResult; only the list
			// refresh follows.
			formFillerLauncher.startActivityForResult(intent,FormFillerLauncher.CONFIGURATION_EDIT_REQUEST_CODE);               
			
			// Re-enable item

			view.setEnabled(true);
			
		}
		
	}
