/*
 * Screen for editing the properties of one stored configuration. onCreate wires the delete, quit
 * and save buttons and the list-item listener to helper classes that call back into this activity,
 * reads the configuration key and name from the launching intent, and fills the list. Property
 * values are read from the Properties table once into an in-memory array; item edits change that
 * array and the save listener writes it back. The array and the key survive recreation through the
 * instance-state bundle, and saved/savingMessage carry the last save outcome from the save
 * listener to the saved dialog.
 */
package com.dalberix.ciformfiller.generic.configurationedit;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.ciformfiller.generic.R;
import com.dalberix.ciformfiller.generic.common.DatabaseHelper;
import com.dalberix.ciformfiller.generic.common.DatabaseTableColumn;
import com.dalberix.ciformfiller.generic.common.PropertyValue;

import java.util.Vector;

public class ConfigurationEditor
		extends
			Activity
{
	private static final String TAG = "ConfigurationEditor";
	
	/**
	 * Key of the configuration being edited, or -1 when the activity was started without extras.
	 * Every property query, update and delete is filtered by it.
	 */
	private int configurationKey;
	
	private ListView propertyList;
	/**
	 * Null until the first load; once set, updatePropertyListDisplay reuses it instead of reading
	 * the database again, so unsaved edits persist. Element i matches row i of the list.
	 */
	private PropertyValue[] propertyValues;

	/**
	 * Ids accepted by ciShowDialog; any other id shows nothing.
	 */
	public static final int CONFIGURATION_DELETION_DIALOG = 3001;
	public static final int CONFIGURATION_QUIT_DIALOG = 3002;
	public static final int CONFIGURATION_SAVED_DIALOG = 3003;

	
	private static final String CI_APP_NAME = "FormFiller";
	private static final String TITLE = "CI";

	/**
	 * Outcome of the most recent save, written by ConfigurationSaveButtonOnClickListener and read
	 * by ConfigurationSavedDialogFragment.
	 */
	private boolean saved;
	private String savingMessage;

	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.configuration_editor_gui);
    	
    	Button configurationDeletionButton
				= (Button) findViewById(R.id.delete_button);
		configurationDeletionButton.setOnClickListener
			(		
					new ConfigurationDeletionButtonOnClickListener
							(this)
			);
		
		Button configurationQuitButton
				= (Button) findViewById(R.id.quit_button);
		configurationQuitButton.setOnClickListener
			(		
					new ConfigurationQuitButtonOnClickListener
							(this)
			);
		
		Button configurationSaveButton
				= (Button) findViewById(R.id.save_button);
		configurationSaveButton.setOnClickListener
			(		
					new ConfigurationSaveButtonOnClickListener
							(this)
			);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		String configurationName = null;
    	if (extras != null) 
		{
			configurationKey = extras.getInt("CONFIGURATION_KEY");
			configurationName = extras.getString("CONFIGURATION_NAME");
		}
		else
		{
			configurationKey = -1;
		}
    	
    	// The name view is set only when the intent supplied a name.
    	if (configurationName != null)
    	{
    		TextView configurationNameView
    				= (TextView) findViewById(R.id.configuration_name_view);
    		configurationNameView.setText(configurationName);
    	}
				
		propertyList = (ListView) findViewById(R.id.property_list);

		updatePropertyListDisplay();
		
		propertyList.setOnItemClickListener
				(
						new PropertyListItemOnClickListener
								(this)
				);
		
		return;
	}
	
	
	@Override
	public void onResume()
	{
		super.onResume();
		return;
	}
	
	
	/**
	 * Request code passed by PropertyListItemOnClickListener so that onActivityResult can
	 * recognise the property editor's reply.
	 */
	public static final int PROPERTY_EDIT_REQUEST_CODE = 211111;
	
	
	@Override
    protected void onSaveInstanceState
    		(
    				Bundle outState
    		)
    {
		// The array is saved so that edits not yet written to the database survive recreation,
		// such as a rotation.
		outState.putInt("CONFIGURATION_KEY", configurationKey);
		outState.putSerializable("PROPERTY_VALUES", propertyValues);
    	super.onSaveInstanceState(outState);
    	
    	Log.i(TAG, "Saved the configuration key and the property value array");
    	
        return;
	}
	
	
    @Override
    protected void onRestoreInstanceState
    		(
    				Bundle savedInstanceState
    		)
    {
        // This runs after onCreate, which on a recreated activity has already reloaded the values
        // from the database. Replacing the array with the saved one restores the unsaved edits,
        // and the list is redrawn to show them.
        super.onRestoreInstanceState(savedInstanceState);

        configurationKey = savedInstanceState.getInt("CONFIGURATION_KEY");
        propertyValues = (PropertyValue[])savedInstanceState.getSerializable("PROPERTY_VALUES");
        
    	Log.i(TAG, "Restored the configuration key and the property value array");

    	Log.i
		(
				TAG, 
				"As part of the restoration, updating the property list ..."
		);
		updatePropertyListDisplay();
		Log.i
		(
				TAG, 
				"As part of the restoration, updated the property list"
		);

		return;
    }
	
     

	/**
	 * Rebuilds the list adapter from propertyValues. When the array is null it is first filled
	 * from this configuration's Properties rows, sorted by property name. Each row's propertyName
	 * must name a DatabaseTableColumn constant, because valueOf throws otherwise.
	 */
	private void updatePropertyListDisplay()
	{
		if (propertyValues == null)
		{
			DatabaseHelper databaseHelper = new DatabaseHelper(this);
			SQLiteDatabase database = databaseHelper.getReadableDatabase();
			
			Cursor properties
					= database.rawQuery
							(
									"SELECT * from Properties" 
									+ " WHERE configurationKey=?"
									+ " ORDER BY propertyName", 
									new String [] {String.valueOf(configurationKey)} 
							);
			
			Vector<PropertyValue> propertyValueList = new Vector<PropertyValue>();			
			
			while (properties.moveToNext()) 
			{	
				DatabaseTableColumn column 
						= DatabaseTableColumn.valueOf
								(
										properties.getString
												(
														properties.getColumnIndex
																(
																		"propertyName"
																)							
												)											
								);
				int xCoordinate = properties.getInt
												(
														properties.getColumnIndex
																(
																		"xCoordinate"
																)	
												);
				int yCoordinate = properties.getInt
												(
														properties.getColumnIndex
																(
																		"yCoordinate"
																)	
												);
				int size = properties.getInt
											(
													properties.getColumnIndex
															(
																	"size"
															)	
											);
				
				PropertyValue propertyValue = new PropertyValue(column);
				propertyValue.set
						(
								xCoordinate, 
								yCoordinate,
								size
						);
				
				propertyValueList.addElement(propertyValue);
			}
			
			properties.close();
			
			databaseHelper.close();
			
			// From here on propertyValues is non-null, and empty when no rows match, so later
			// calls skip the query.
			propertyValues = propertyValueList.toArray(new PropertyValue [0]);
		}
		
		Log.i
		(
				TAG, 
				"Updating property list ..."
		);
		
		// Labels are built in array order, so a list position that is clicked later indexes the
		// same PropertyValue.
		String [] propertyNames = new String[propertyValues.length];
		for (int counter = 0; counter <= propertyValues.length - 1; counter ++)
		{
			propertyNames[counter] = constructPropertyName(propertyValues[counter]);			
		}
		
        ArrayAdapter<String> propertyListAdapter
                = new ArrayAdapter<String> 
                		(
                			this, 
                			R.layout.property_list_element_gui, 
                			R.id.property_list_element,
                			propertyNames
                		);
        propertyList.setAdapter(propertyListAdapter);
        
        return;
	}

	
	/**
	 * Label for one list row: the column's display name, followed by "(x, y, size)" only when all
	 * three values are positive. For example, x 10, y 20 and size 12 give "<display name> (10, 20,
	 * 12)", while any zero gives the display name alone.
	 */
	private String constructPropertyName
						(
								PropertyValue propertyValue
						)
	{
		String propertyName = null;
		if 
		( 
				propertyValue.getXCoordinate() > 0
				&& propertyValue.getYCoordinate() > 0
				&& propertyValue.getSize() > 0
		)
		{
			propertyName
				= propertyValue.getColumn().getDisplayName() +
					" (" + propertyValue.getXCoordinate() + ", " + 
						   propertyValue.getYCoordinate() + ", " + 
						   propertyValue.getSize() + ")";
		}
		else
		{
			propertyName = propertyValue.getColumn().getDisplayName();
		}
		Log.i
			(
					TAG,
					"  Property name : " + propertyName
			);

		return propertyName;
	}
	
	
	public String getCIAppName()
	{
		return CI_APP_NAME;
	}
	

	public String getCIAppTitle()
	{
		return TITLE;
	}
	

	/**
	 * Handles the property editor's reply. Results that are cancelled or carry no extras leave the
	 * values unchanged.
	 */
	@Override
    protected void onActivityResult
    		(
    				int requestCode, 
    				int resultCode, 
    				Intent intent
    		)
    {    
		switch (requestCode)
		{

			case PROPERTY_EDIT_REQUEST_CODE:
				if (resultCode == Activity.RESULT_OK)
				{
					Bundle extras = intent.getExtras();
					if (extras != null) 
					{
						// PROPERTY_POSITION is the position that PropertyListItemOnClickListener
						// sent out, so it indexes the same array element that was clicked.
						int propertyPosition = extras.getInt("PROPERTY_POSITION"); 
						int xCoordinate = extras.getInt("X_COORDINATE");						
						int yCoordinate = extras.getInt("Y_COORDINATE");
						int size = extras.getInt("SIZE");
						
						PropertyValue propertyValue = propertyValues[propertyPosition];
						
						Log.i
							(
									TAG,
									"PROPERTY_POSITION " + propertyPosition 
									+ ", X_COORDINATE " + xCoordinate + ", Y_COORDINATE " + yCoordinate 
									+ ", SIZE " + size
							);
						
						// Any non-positive value clears all three to zero, which
						// constructPropertyName then shows as the bare name. A missing extra reads
						// as 0, so it also clears.
						if 
						(
								xCoordinate <= 0
								|| yCoordinate <= 0
								|| size <= 0
						)
						{
							propertyValue.set(0, 0, 0);
							
							Log.i
							(
									TAG,
									"Property value removed from text view"
							);
						}
						else
						{
							propertyValue.set(xCoordinate, yCoordinate, size);
							
							Log.i
							(
									TAG,
									"Property value updated in text view"
							);
						}
						
						// propertyValues is non-null at this point, so the list is redrawn from
						// the edited array without a database read.
						updatePropertyListDisplay();
					}
				}
				break;
					
			default:
			break;
		}

        return;
    }
	

	
	/**
	 * Builds the dialog fragment that matches id, passing this activity so the dialog can call
	 * back, and shows it under the tag "dialog". Unknown ids are ignored.
	 */
	public void ciShowDialog(int id)
	{
		DialogFragment newFragment = null;
		
		switch (id)
		{

			case ConfigurationEditor.CONFIGURATION_DELETION_DIALOG:
				newFragment = new ConfigurationDeletionDialogFragment(this);
				break;

			case ConfigurationEditor.CONFIGURATION_QUIT_DIALOG:
				newFragment = new ConfigurationQuitDialogFragment(this);
				break;

				
			case ConfigurationEditor.CONFIGURATION_SAVED_DIALOG:
				newFragment = new ConfigurationSavedDialogFragment(this);
				break;

			default:
				break;		
		}
		
		if (newFragment != null)
		{
			newFragment.show(getFragmentManager(), "dialog");
		}
		
		return;
	}

	
	public void setSaved(boolean saved)
	{
		this.saved = saved;
		return;
	}
	
	
	public boolean isSaved()
	{
		return saved;
	}
	
	
	public void setSavingMessage(String savingMessage)
	{
		this.savingMessage = savingMessage;
		return;
	}
	
	
	public String getSavingMessage()
	{
		return savingMessage;
	}
	
	
	public int getConfigurationKey()
	{
		return configurationKey;
	}
	
	
	/**
	 * Returns the live array rather than a copy, so a caller that changes its elements changes the
	 * editor's state.
	 */
	public PropertyValue [] getPropertyValues()
	{
		return propertyValues;
	}

}
