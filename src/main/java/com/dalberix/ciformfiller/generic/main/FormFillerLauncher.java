/*
 * Main activity that lists the stored configurations and coordinates both flows started from that
 * list. The list is loaded from the Configurations table into configurationValues, whose indexes
 * the item listeners use as list positions. A tap edits a configuration, while a long press stores
 * the selection and asks for a DB file, after which onActivityResult opens the confirmation
 * dialog. The PDF outcome is written back here through the setters and read by the result dialog,
 * and the list is reloaded after every returning activity.
 */
package com.dalberix.ciformfiller.generic.main;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dalberix.ciformfiller.generic.R;
import com.dalberix.ciformfiller.generic.common.ConfigurationValue;
import com.dalberix.ciformfiller.generic.common.DatabaseHelper;

import java.util.Vector;

public class FormFillerLauncher extends Activity 
{
	
	private static final String TITLE = "CI";
	private static final String CI_APP_NAME = "FormFiller";

	/**
	 * Request codes tell onActivityResult which started activity is returning; only
	 * FILE_CHOOSING_REQUEST_CODE gets its own handling.
	 */
	public static final int FILE_CHOOSING_REQUEST_CODE = 111111;
	public static final int CONFIGURATION_CREATION_REQUEST_CODE = 111112;
	public static final int CONFIGURATION_EDIT_REQUEST_CODE = 111113;
	
	/**
	 * Extra key shared with CIFileChooser for the selected file's absolute path.
	 */
	public static final String FILE_CHOOSING_RESULT_KEY = "SelectedFilePath"; 

	public static final int DB_FILE_CONFIRMATION_DIALOG = 1001;
	public static final int PDF_FILE_GENERATED_DIALOG = 1002;
	
	private static final String TAG = "FormFillerLauncher";

	private ListView configurationList;
	
	/**
	 * Same order as the list adapter's names, so a list position indexes this array directly.
	 */
	private ConfigurationValue[] configurationValues;

	/**
	 * Set by the long-press listener before the file chooser starts, and read when the
	 * confirmation dialog is built.
	 */
	private ConfigurationValue selectedConfigurationValue;
	private String dbFilename;
	
	/**
	 * These three hold the latest generation outcome: on success the filename is set and the
	 * message is null, and on failure the reverse.
	 */
	private String pdfFilename;
	private boolean pdfFileGenerated;
	private String pdfFileGenerationMessage;
	
	/**
	 * Read by the OK listener and passed to the PDF generator; true when the IC-number radio
	 * button is checked.
	 */
	private boolean sortByICNumber;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_gui);
        
        // Display configuration list

        this.configurationList = (ListView) findViewById(R.id.configuration_list);
        updateConfigurationListDisplay();

        // Hook up button presses with configurations
        
        configurationList.setOnItemClickListener(
        		new ConfigurationListItemOnClickListener(this)
        );
        
        configurationList.setOnItemLongClickListener(
        		new ConfigurationListItemOnLongClickListener(this)
        );

        // Set default for radio button 
        
        RadioButton icNumberSortRadioButton = (RadioButton) findViewById(R.id.radio_sort_ic_number);
        // IC-number sorting is the default; onResume copies this state into sortByICNumber.
        icNumberSortRadioButton.setChecked(true);

        // Prepare for new configuration
        
        Button configurationCreationButton = (Button) findViewById(R.id.configuration_creation_button);

        configurationCreationButton.setOnClickListener(
        		new ConfigurationCreationButtonOnClickListener(this)
        );
        
    }

    @Override
    public void onResume() {
    	
    	super.onResume();

        RadioButton icNumberSortRadioButton = (RadioButton) findViewById(R.id.radio_sort_ic_number);
        // Syncs the flag with the radio button each time the activity resumes, after any restored
        // view state has been applied.
        sortByICNumber = icNumberSortRadioButton.isChecked();
    	
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    	
        // Save the system configuration values
    	savedInstanceState.putSerializable("CONFIGURATION_VALUES", configurationValues);
    	// Saving the selection keeps it across recreation while the file chooser is in front,
    	// since onActivityResult needs it for the confirmation dialog.
    	savedInstanceState.putSerializable("SELECTED_CONFIGURATION_VALUE", selectedConfigurationValue);
    	super.onSaveInstanceState(savedInstanceState);
    	
    	Log.i(TAG, "Saved the configuration value array and selected configuration value");
    	
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	
        super.onRestoreInstanceState(savedInstanceState);
        
        // Read the system configuration values
        configurationValues = (ConfigurationValue[]) savedInstanceState.getSerializable("CONFIGURATION_VALUES");
        // Runs after onCreate, so these saved values replace the array just reloaded from the
        // database.
        selectedConfigurationValue = (ConfigurationValue) savedInstanceState.getSerializable("SELECTED_CONFIGURATION_VALUE");

        Log.i(TAG, "Restored the configuration value array and selected configuration value");

    }
    
    public void updateConfigurationListDisplay()
    {

        DatabaseHelper databaseHelper = 
				new DatabaseHelper(this);
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		
		// Sorted by name, so list positions follow alphabetical order; an empty table gives a
		// zero-length array and an empty list.
		Cursor cursor =
    			db.rawQuery("SELECT * from Configurations ORDER BY configurationName ASC",
    			null);
    	
    	Vector<ConfigurationValue> configurationValueList = new Vector<ConfigurationValue>();
    	
    	while (cursor.moveToNext())
    	{
    		
    		int i = cursor.getColumnIndex("configurationKey");
            int configurationKey = cursor.getInt(i);
    		
    		i = cursor.getColumnIndex("configurationName");
    		String configurationName = cursor.getString(i);

			ConfigurationValue configurationValue = new ConfigurationValue(configurationKey);
			configurationValue.setConfigurationName(configurationName);			
			
			configurationValueList.addElement(configurationValue);

    	}

    	cursor.close();
		databaseHelper.close();    	

		// Replaced on every call, so its indexes match the adapter that is set just below from the
		// same array.
		configurationValues = configurationValueList.toArray(new ConfigurationValue[0]);
	
		String[] configurationNames = getConfigurationNames(configurationValues);
		
        ArrayAdapter<String> configurationListAdapter = 
        		new ArrayAdapter<String>(this, 
        				R.layout.configuration_list_element_gui,
        				R.id.configuration_list_element,
        				configurationNames
        		);
        
        configurationList.setAdapter(configurationListAdapter);
        
    }

    private String[] getConfigurationNames(ConfigurationValue[] configurationValues)
    {
    	
    	// Copies names in array order, so values named A and B give {A, B} and name i stays paired
    	// with value i.
    	String[] configurationNames = new String[configurationValues.length];
    	
    	for (int i=0; i<=configurationValues.length-1; i++)
    	{        		
    		configurationNames[i] = configurationValues[i].getConfigurationName();
    	}
    	
    	return configurationNames;
    	
    }

	public String getCIAppName() {
		
		return CI_APP_NAME;
		
	}
	
	public String getCIAppTitle() {
		
		return TITLE;
		
	}

	/**
	 * Only a click that leaves a button checked changes the flag; ids other than the two sort
	 * buttons are ignored.
	 */
	public void onRadioButtonClicked(View view) {
	    // Is the button now checked?
	    boolean checked = ((RadioButton) view).isChecked();
	    
	    // Check which radio button was clicked
	    switch(view.getId()) {
	        case R.id.radio_sort_ic_number:
	            if (checked)
	            {
	            	this.sortByICNumber = true;
	            }
	            break;
	        case R.id.radio_sort_name:
	            if (checked)
	            {
	            	this.sortByICNumber = false;
	            }
	            break;
	    }
	    
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        switch (requestCode)
        {
        
			case FormFillerLauncher.FILE_CHOOSING_REQUEST_CODE:

                // Other result codes, such as a cancelled or failed chooser, show no dialog.
                if (resultCode == RESULT_OK) {
                	
                	// Stored before the dialog is shown because the dialog and the OK listener
                	// read it through getDBFilename.
                	dbFilename = intent.getExtras().getString(FormFillerLauncher.FILE_CHOOSING_RESULT_KEY);
                	
                    this.ciShowDialog(DB_FILE_CONFIRMATION_DIALOG);
                	
        		}
        			
        		break;

        	default:

        }
        
        // Runs for every request code and result, so edits and new configurations appear on
        // return.
        updateConfigurationListDisplay();
        
    }    
    
    /**
     * Builds the dialog fragment for the given id and shows it under the tag "dialog"; an unknown
     * id leaves it null and nothing is shown.
     */
    public void ciShowDialog(int id) {

        DialogFragment dialog = null;

        switch (id) {
        	
        	// Passes the selection stored by the long-press listener, which must be set before
        	// this id is requested.
        	case DB_FILE_CONFIRMATION_DIALOG:

        		// Create an instance of the dialog fragment and show it
            
        		dialog = new DBFileConfirmationDialogFragment(this, this.selectedConfigurationValue);
            
            	break;
            
        	case PDF_FILE_GENERATED_DIALOG:
            
        		// Called by the OK listener after it has stored the generation outcome through the
        		// setters below.
        		dialog = new PDFFileGeneratedDialogFragment(this);
            
        }
        
        if (dialog != null)
        {
        	dialog.show(getFragmentManager(), "dialog");
        }
        
    }
	
	public String getDBFilename() {
		
		return dbFilename;
		
	}

	public void setPDFFilename(String pdfFilename) {
		
		this.pdfFilename = pdfFilename;
		
	}

	public String getPDFFilename() {
		
		return pdfFilename;
		
	}

	public void setPDFFileGenerated(boolean pdfFileGenerated) {
		
		this.pdfFileGenerated = pdfFileGenerated;
		
	}

	public boolean isPDFFileGenerated() {
		
		return pdfFileGenerated;
		
	}

	public void setPDFFileGenerationMessage(String pdfFileGenerationMessage) {
		
		this.pdfFileGenerationMessage = pdfFileGenerationMessage;
		
	}

	public String getPDFFileGenerationMessage() {
		
		return pdfFileGenerationMessage;
		
	}

	public boolean isSortByICNumber()
	{
		
		return sortByICNumber;
		
	}

	public ConfigurationValue[] getConfigurationValues()
	{
		
		return configurationValues;
		
	}
    
	public void setSelectedConfigurationValue(ConfigurationValue selectedConfigurationValue) {
		
		this.selectedConfigurationValue = selectedConfigurationValue;
		
	}
	
}
