/*
 * Long-press handler for the configuration list that starts PDF generation for the pressed
 * configuration. It records the entry on the launcher as the selected configuration, then starts
 * CIFileChooser. The chosen file's path comes back to FormFillerLauncher.onActivityResult, which
 * opens the confirmation dialog for that stored selection.
 */
package com.dalberix.ciformfiller.generic.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.ciformfiller.generic.common.ConfigurationValue;

public class ConfigurationListItemOnLongClickListener implements
		AdapterView.OnItemLongClickListener {
	
	private static final String TAG = "ConfigurationListItemOnLongClickListener";
	
	private FormFillerLauncher formFillerLauncher;
	
	public ConfigurationListItemOnLongClickListener(
			FormFillerLauncher formFillerLauncher) {
		
		super();
		
		this.formFillerLauncher = formFillerLauncher;
		
	}

	@Override
	
	public boolean onItemLongClick(AdapterView<?> parentView, View view, int position,
			long id) {
		
		// To prevent multiple clicks
		
		view.setEnabled(false);
		
		Intent intent = new Intent(this.formFillerLauncher, CIFileChooser.class);
		ConfigurationValue configurationValue = formFillerLauncher.getConfigurationValues()[position]; 
		// Stored before the chooser starts because the confirmation dialog later reads it from the
		// launcher, not from this listener.
		formFillerLauncher.setSelectedConfigurationValue(configurationValue);
		Log.i(TAG, "Already told the form filler launcher that the configuration key is " + configurationValue.getConfigurationKey() + " and the configuration name is " + configurationValue.getConfigurationName());
		formFillerLauncher.startActivityForResult(intent,FormFillerLauncher.FILE_CHOOSING_REQUEST_CODE);               
				
		// Re-enable item

		view.setEnabled(true);

		// Returning true consumes the long press, so the short-click listener does not also fire.
		return true;
		
	}
	
}
