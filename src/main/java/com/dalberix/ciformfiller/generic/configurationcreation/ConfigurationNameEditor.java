/*
 * Activity where the user names a new configuration. onCreate inflates configuration_name_gui and
 * wires the two buttons. OK stores the name plus a default property row for each
 * DatabaseTableColumn, then finishes; cancel just finishes.
 */
package com.dalberix.ciformfiller.generic.configurationcreation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalberix.ciformfiller.generic.R;

public class ConfigurationNameEditor extends Activity {
	private static final String CI_APP_NAME = "FormFiller";
    private static final String TITLE = "CI";
	
	private static final String TAG = "ConfigurationNameEditor";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set content view
		setContentView(R.layout.configuration_name_gui);
		
		// Initialize variables and views
        EditText configurationNameInput = (EditText)findViewById(R.id.configuration_name_input);
		Button okButton = (Button)findViewById(R.id.ok_button);
		// The listener keeps this input view and reads its text only on click, so the value saved
		// is whatever is typed at that moment.
		okButton.setOnClickListener(new ConfigurationCreationOKButtonOnClickListener(this, configurationNameInput));

		Button cancelButton = (Button)findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new ConfigurationCreationCancelButtonOnClickListener(this));
	}
	
	public void onResume() {
		super.onResume();
	}
	
	// Getter methods for app name and title
    public String getCIAppName() {
        return CI_APP_NAME;
    }
    
    public String getCIAppTitle() {
    	return TITLE;
    } 
}
